/*
 * Two-value choice between staying in place and opening the app.
 */
package app.call2;

public enum ReturnMode {
    IN_PLACE,
    OPEN_APP;
}

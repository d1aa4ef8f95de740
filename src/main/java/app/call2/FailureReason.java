/*
 * Enumerates four failure kinds; no behaviour is attached to them.
 */
package app.call2;

public enum FailureReason {

    UNAUTHORIZED,
    MISSING,
    UNAVAILABLE,
    INVALID_RESPONSE;
}

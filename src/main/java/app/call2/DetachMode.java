/*
 * Two detach modes, DETACH and FLUSH, that carry no data or behavior.
 */
package app.call2;

public enum DetachMode {
    DETACH,
    FLUSH
}

package app.call2;

/**
 * Reasons a call can end; NONE means no reason applies.
 */
public enum EndReason2 {
    NONE,
    DECLINE,
    HANGUP,
    FAIL,
    DISCARD
}

/*
 * Plain enum without fields, ordered NONE, DECLINE, HANGUP, FAIL, DISCARD.
 */
package app.call2;

/**
 * Reasons a call can end; NONE means no reason applies.
 */
public enum IncomingEndAction {
    NONE,
    DECLINE,
    HANGUP,
    FAIL,
    DISCARD
}

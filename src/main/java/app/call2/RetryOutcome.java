/*
 * Fieldless enum; constants in order RETRY, DONE, BLOCKED.
 */
package app.call2;

/**
 * How a call start attempt ended: ask the worker to run again later, done, or blocked by an
 * error that retrying cannot fix.
 */
public enum RetryOutcome {
    RETRY,
    DONE,
    BLOCKED
}

/*
 * Outcomes a retry attempt reports; a throwing source yields BLOCKED.
 */
package app.call2;

public enum RetryState {
    READY,
    RETRY,
    FINISHED,
    BLOCKED;
}

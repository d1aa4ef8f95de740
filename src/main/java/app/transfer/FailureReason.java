/*
 * Five failure reasons as constants, with no fields or behavior.
 */
package app.transfer;

public enum FailureReason {
    UNAVAILABLE,
    INVALID,
    CONFLICT,
    REVOKED,
    BUSY;

    FailureReason() {
    }

}

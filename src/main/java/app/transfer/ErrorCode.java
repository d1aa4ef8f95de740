/*
 * Aliases of FailureReason values that hold the same instances, so identity comparison with
 * FailureReason still works; the private constructor means no instance is made.
 */
package app.transfer;

/** The journal's failure codes, by the names the journal code uses; each is a FailureReason. */
public final class ErrorCode {
    public static final FailureReason INVALID = FailureReason.INVALID;
    public static final FailureReason BUSY = FailureReason.BUSY;
    public static final FailureReason REVOKED = FailureReason.REVOKED;
    public static final FailureReason CONFLICT = FailureReason.CONFLICT;
    public static final FailureReason UNAVAILABLE = FailureReason.UNAVAILABLE;

    private ErrorCode() {
    }
}

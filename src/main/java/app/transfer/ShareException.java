/*
 * A checked exception carrying a FailureReason; its message is the reason's enum name.
 */
package app.transfer;

public final class ShareException extends Exception {
    public final FailureReason reason;

    public ShareException(FailureReason failureReason) {
        super(failureReason.name());
        this.reason = failureReason;
    }
}

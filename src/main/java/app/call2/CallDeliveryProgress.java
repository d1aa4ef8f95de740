/*
 * Holds one delivery-progress snapshot and derives yes-or-no answers from it: whether an
 * acknowledgement is still awaited for caller or callee, and whether delivery has settled.
 */
package app.call2;

public final class CallDeliveryProgress {
    public final String actionState;
    public final String status;
    public final int step;
    public final Long updatedAtMs;

    public CallDeliveryProgress(String actionState, String status, int step, Long updatedAtMs) {
        this.actionState = actionState;
        this.status = status;
        this.step = step;
        this.updatedAtMs = updatedAtMs;
    }

    /**
     * True when status is waiting or received and either isCaller is set or actionState is idle;
     * status waiting with actionState published gives true for the caller and false for the
     * callee.
     */
    public final boolean isAwaitingAck(boolean isCaller) {
        return kotlin.collections.SetsKt.setOf(new String[]{"waiting", "received"}).contains(status) && (isCaller || actionState.equals("idle"));
    }

    /** Whether a stored nonce is stale: the same test as isAwaitingAck. */
    public final boolean needsReset(boolean isCaller) {
        return isAwaitingAck(isCaller);
    }

    public final boolean isRtpReady() {
        return isSettled();
    }

    public final boolean isSettled() {
        return actionState.equals("published") || step > 0 || status.equals("retry");
    }

    @Override
    public final String toString() {
        return "CallV2DeliveryProgress(<private>)";
    }
}

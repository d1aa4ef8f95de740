/*
 * Supplies a terminal value: it invokes the config's onComplete callback, then runs the scope's
 * state check, and returns the callback's result as a CallDeliveryProgress.
 */
package app.call2;

public final /* synthetic */ class TerminalResultSupplier implements callbacks.ValueSupplier {
    public final /* synthetic */ int mode;
    public final /* synthetic */ ReceiveConfig config;
    public final /* synthetic */ ForegroundCallScope scope;

    public /* synthetic */ TerminalResultSupplier(ReceiveConfig receiveConfig, ForegroundCallScope foregroundCallScope, int mode) {
        this.mode = mode;
        this.config = receiveConfig;
        this.scope = foregroundCallScope;
    }

    @Override
    public final Object invoke() {

        int op = this.mode;
        // All four modes run identical steps. Because onComplete runs before checkState, a failing
        // check discards a result that was already computed. A value that is not a
        // CallDeliveryProgress fails the cast before the check runs.
        switch (op) {
            case 0:
                CallDeliveryProgress progress = (CallDeliveryProgress) this.config.onComplete.invoke();
                this.scope.checkState();
                return progress;
            case 1:
                CallDeliveryProgress progress2 = (CallDeliveryProgress) this.config.onComplete.invoke();
                this.scope.checkState();
                return progress2;
            case 2:
                CallDeliveryProgress progress3 = (CallDeliveryProgress) this.config.onComplete.invoke();
                this.scope.checkState();
                return progress3;
            default:
                CallDeliveryProgress progress4 = (CallDeliveryProgress) this.config.onComplete.invoke();
                this.scope.checkState();
                return progress4;
        }
    }
}

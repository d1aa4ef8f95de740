/*
 * Deferred action that, when invoked, asks the scope's crypto session to require an epoch for the
 * stored owner and binding state, then returns Unit.
 */
package app.call2;

import app.core.ShareStore;
import callbacks.ValueSupplier;
import kotlin.Unit;

public final class CallTaskAction implements ValueSupplier {
    public final int variant;
    public final BindingState state;
    public final ForegroundCallScope session;
    public final ShareStore task;

    public CallTaskAction(ForegroundCallScope foregroundCallScope, ShareStore shareStore, BindingState bindingState, int i) {
        this.variant = i;
        this.session = foregroundCallScope;
        this.task = shareStore;
        this.state = bindingState;
    }

    @Override // callbacks.ValueSupplier
    public final Object invoke() {
        // The switch is empty, so every variant takes the same path.
        switch (this.variant) {
        }
        this.session.cryptoSession.requireEpoch(this.task, this.state);
        return Unit.INSTANCE;
    }
}

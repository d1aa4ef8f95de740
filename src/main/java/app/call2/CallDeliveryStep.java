package app.call2;

import app.core.ShareStore;
import camera.session.CleanupTicketHolder;

/**
 * The delivery step a call's media runs once bound (kind 0): the scope must still hold the call,
 * the operation token is refreshed for the certificate store, and the cleanup ticket observer
 * that tracks the delivery is handed on.
 */
public final class CallDeliveryStep implements of.a_2 {
    public final CleanupTicketHolder observer;
    public final ForegroundCallScope scope;
    public final ShareStore store;
    public final int kind;

    public CallDeliveryStep(CleanupTicketHolder observer, ForegroundCallScope scope, ShareStore store, int kind) {
        this.observer = observer;
        this.scope = scope;
        this.store = store;
        this.kind = kind;
    }

    @Override
    public Object a() {
        scope.finishCall();
        scope.refreshOperationToken(store);
        return observer;
    }
}

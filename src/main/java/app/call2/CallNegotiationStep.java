package app.call2;

import app.core.ShareStore;

/**
 * The negotiation step a call's media runs once bound (kind 0): the scope must still hold the
 * call, the certificate store is activated, and the prepared DTLS certificates are handed on.
 */
public final class CallNegotiationStep implements of.a_2 {
    public final ForegroundCallScope scope;
    public final ShareStore store;
    public final KeyCleanup certificates;
    public final int kind;

    public CallNegotiationStep(ForegroundCallScope scope, ShareStore store, KeyCleanup certificates, int kind) {
        this.scope = scope;
        this.store = store;
        this.certificates = certificates;
        this.kind = kind;
    }

    @Override
    public Object a() {
        scope.finishCall();
        scope.activate(store);
        return certificates;
    }
}

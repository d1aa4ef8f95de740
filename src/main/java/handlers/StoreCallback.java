package handlers;

import app.call2.CallTransportState;
import app.call2.ForegroundCallScope;
import callbacks.ValueSupplier;
import org.json.JSONObject;

/**
 * Run when a transport session resumes (kind 25): the scope finishes its pending call, renews the
 * call lease on the native side, and checks that it is still usable.
 */
public final class StoreCallback implements ValueSupplier {
    public final ForegroundCallScope scope;
    public final int kind;
    public final CallTransportState state;

    public StoreCallback(ForegroundCallScope scope, int kind, CallTransportState state) {
        this.scope = scope;
        this.kind = kind;
        this.state = state;
    }

    @Override
    public Object invoke() {
        try {
            scope.finishCall();
            scope.getRpcClient().request(new JSONObject().put("op", "renew_call_lease"));
            scope.checkState();
            return kotlin.Unit.INSTANCE;
        } catch (Exception e) {
            throw e instanceof RuntimeException ? (RuntimeException) e : new IllegalStateException(e);
        }
    }
}

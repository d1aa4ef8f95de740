/*
 * Resume hook run as a ValueSupplier. In order, it makes sure the held call is open, asks the RPC
 * client to renew the call lease, then checks the scope's state. Checked exceptions, such as a
 * JSONException from building the request, are wrapped in IllegalStateException; runtime ones pass
 * through unchanged.
 */
package app.work;

import org.json.JSONObject;

import app.call2.CallLeg;
import app.call2.ForegroundCallScope;
import callbacks.ValueSupplier;

/**
 * Run when a call leg's signalling session (kind 21) or a transport session resumes: the scope
 * finishes its pending call, renews the call lease on the native side, and checks that it is still
 * usable.
 */
public class PendingAction implements ValueSupplier {
    public final ForegroundCallScope scope;
    public final int kind;
    public final CallLeg leg;

    public PendingAction(ForegroundCallScope scope, int kind, CallLeg leg) {
        this.scope = scope;
        this.kind = kind;
        this.leg = leg;
    }

    /** For a resume that is not tied to a call leg (see handlers.StoreCallback). */
    protected PendingAction(ForegroundCallScope scope, int kind) {
        this(scope, kind, null);
    }

    @Override
    public Object invoke() {
        try {
            scope.ensureHeldCallOpen();
            scope.getRpcClient().request(new JSONObject().put("op", "renew_call_lease"));
            scope.checkState();
            return kotlin.Unit.INSTANCE;
        } catch (Exception e) {
            throw e instanceof RuntimeException ? (RuntimeException) e : new IllegalStateException(e);
        }
    }
}

/*
 * Unary callback whose behavior depends on kind. Kind 0 decides whether an incoming call may
 * proceed: it reports true at once when the room is no longer the registry's current open,
 * unstarted session or the call is already confirmed. It reports false while the call is being
 * inspected, and otherwise asks CallRegistry for a disposition. Any other kind treats the argument
 * as bytes and runs a setup task for the call id under the room store's exclusive runner,
 * returning an IncomingOffer.
 */
package app.call2;

import camera.session.CleanupTicketHolder;

public final class SignalingCallback implements callbacks.UnaryFunction {
    public final int kind;
    public final CallSession room;
    public final IncomingCall target;

    public SignalingCallback(int i, CallSession room, IncomingCall target) {
        this.kind = i;
        this.room = room;
        this.target = target;
    }

    @Override
    public final Object invoke(Object callback) {
        switch (this.kind) {
            case 0:
                of.l_2 resultCallback = (of.l_2) callback;
                CallSession call = CallRegistry.session;
                CallSession room = this.room;
                // Identity comparison, so only the exact registered session instance counts.
                if (call == room && !room.closed && !room.started) {
                    IncomingCall target = this.target;
                    if (!target.confirmed) {
                        if (target.inspecting) {
                            resultCallback.c(Boolean.FALSE);
                        } else {
                            CallRegistry.requestDisposition(CallRegistry.INSTANCE, null, room, null, new IncomingCallResultHandler(target, room, resultCallback, 0), null, new CallFinishSupplier(1, room, target), 108);
                        }
                    } else {
                        resultCallback.c(Boolean.TRUE);
                    }
                } else {
                    resultCallback.c(Boolean.TRUE);
                }
                return kotlin.Unit.INSTANCE;
            default:
                byte[] bytes = (byte[]) callback;
                ForegroundCallScope store = this.room.store;
                String str = this.target.callId;
                CleanupTicketHolder cleanupTicketHolder = store.context;
                return (IncomingOffer) store.runExclusive(new SessionSetupTask(store, str, bytes, cleanupTicketHolder, 0));
        }
    }
}

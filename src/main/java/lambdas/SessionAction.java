/*
 * Checks whether a negotiation is still live before its step continues: a stale or closed one
 * reports FINISHED and yields Unit, a live one is returned.
 */
package lambdas;

import app.call2.CallRegistry;
import app.call2.CallSession;
import app.call2.OutgoingCall;
import app.call2.RetryState;
import callbacks.UnaryFunction;

/**
 * The step of a negotiation's end transition, run with the session on the registry's worker: it
 * reports FINISHED to the callback once the negotiation is no longer the session's current one
 * or the session is closed, and otherwise answers the session's negotiation.
 */
public final class SessionAction implements kotlin.jvm.functions.Function1<Object, Object> {
    public final CallSession session;
    public final OutgoingCall negotiation;
    public final UnaryFunction callback;
    public final int kind;

    public SessionAction(CallSession session, OutgoingCall negotiation, UnaryFunction callback, int kind) {
        this.session = session;
        this.negotiation = negotiation;
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object target) {
        // Stale in three ways: the registry moved to another session, this session has a newer
        // negotiation, or the session closed.
        if (CallRegistry.current != session || session.negotiation != negotiation || session.closed) {
            callback.invoke(RetryState.FINISHED);
            return kotlin.Unit.INSTANCE;
        }
        // The live negotiation is returned so the step can continue with it.
        return negotiation;
    }
}

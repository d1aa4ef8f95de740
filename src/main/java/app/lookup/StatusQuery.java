/*
 * A function object whose invoke returns what session.store.queryStatus gives for
 * offer.offer.callId at the moment of the call. The argument passed to invoke is not read, and the
 * status is read fresh each time, so two calls may give different answers.
 */
package app.lookup;

import app.call2.CallSession;
import app.call2.IncomingOffer;
import callbacks.UnaryFunction;

/** Reads an incoming call's native status while its wake secret is held; kind 11 is the only one used. */
public final class StatusQuery implements UnaryFunction {
    public final CallSession session;
    public final int kind;
    public final IncomingOffer offer;

    public StatusQuery(CallSession session, int kind, IncomingOffer offer) {
        this.session = session;
        this.kind = kind;
        this.offer = offer;
    }

    @Override
    public Object invoke(Object secret) {
        return session.store.queryStatus(offer.offer.callId);
    }
}

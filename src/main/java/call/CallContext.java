/*
 * Immutable holder of one CallSession, with no behavior of its own.
 */
package call;

import app.call2.CallSession;

/** The call session a proxied call operation runs against. */
public final class CallContext {
    public final CallSession session;

    public CallContext(CallSession session) {
        this.session = session;
    }
}

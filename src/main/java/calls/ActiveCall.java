/*
 * Immutable record of a launched call: its id, worker tag, session and direction, plus an untyped
 * handler.
 */
package calls;

import app.call2.CallSession;

/**
 * The call a start attempt launched: its id, the worker tag, the session, the direction, and the
 * handler that completes the attempt with its retry outcome.
 */
public class ActiveCall {
    public final String callId;
    public final String tag;
    public final CallSession session;
    public final boolean isIncoming;
    /**
     * Stored untyped; whoever completes the attempt must cast it to the type it was given.
     */
    public final Object handler;

    public ActiveCall(String callId, String tag, CallSession session, boolean isIncoming, Object handler) {
        this.callId = callId;
        this.tag = tag;
        this.session = session;
        this.isIncoming = isIncoming;
        this.handler = handler;
    }
}

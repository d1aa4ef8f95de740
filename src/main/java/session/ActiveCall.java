/*
 * Adds info and source to calls.ActiveCall; both are final and set once, while call id, tag,
 * session, direction and handler pass to the parent unchanged.
 */
package session;

import app.call2.CallSession;

/**
 * A launched call as the start task runs it: the call of calls.ActiveCall plus the call info the
 * task checks and releases, and where the request came from. An incoming call detaches after.
 */
public final class ActiveCall extends calls.ActiveCall {
    public final Object info;
    public final String source;

    public ActiveCall(String callId, String tag, CallSession session, boolean isIncoming, Object handler, Object info, String source) {
        super(callId, tag, session, isIncoming, handler);
        this.info = info;
        this.source = source;
    }
}

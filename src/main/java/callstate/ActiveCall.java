/*
 * Subclass of calls.ActiveCall that adds nothing and passes every argument to its constructor
 * unchanged.
 */
package callstate;

import app.call2.CallSession;

/** The launched call as the dispatch runnable hands it to the registry; the same as calls.ActiveCall. */
public class ActiveCall extends calls.ActiveCall {
    public ActiveCall(String callId, String tag, CallSession session, boolean isIncoming, Object handler) {
        super(callId, tag, session, isIncoming, handler);
    }
}

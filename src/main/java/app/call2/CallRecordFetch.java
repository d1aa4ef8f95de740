/*
 * When invoked, reads the invite's operation id from the connection status and returns the session
 * store's call info for it, so the lookup happens at call time and not when the object is built.
 */
package app.call2;

/**
 * Fetches the current status of an outgoing call from the native call store (kind 3).
 */
public final class CallRecordFetch implements of.a_2 {
    public final CallSession session;
    public final ConnectionStatus status;
    public final int kind;

    public CallRecordFetch(CallSession session, ConnectionStatus status, int kind) {
        this.session = session;
        this.status = status;
        this.kind = kind;
    }

    @Override
    public Object a() {
        String callId = status.invite.operationId;
        return session.store.getCallInfo(callId);
    }
}

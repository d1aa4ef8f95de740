package app.call2;

/**
 * Hears the peer connection's state for a calls-v2 session (kind 3): "connected" marks the local
 * side ready, "disconnected" starts the reconnect clock, "failed" ends the session as
 * media_connection_failed. The session's connection state is then recomputed.
 */
public final class SessionListener {
    public final CallV2Session session;
    public final int kind;

    public SessionListener(CallV2Session session, int kind) {
        this.session = session;
        this.kind = kind;
    }

    public final void onState(String state) {
        switch (state) {
            case "failed":
                session.fail("media_connection_failed");
                return;
            case "connected":
                session.localReady = true;
                session.disconnectedAt = null;
                break;
            case "disconnected":
                if (session.disconnectedAt == null) {
                    session.disconnectedAt = ((Number) session.clock.invoke()).longValue();
                }
                break;
            default:
                break;
        }
        session.updateConnectionState();
    }
}

/*
 * Defers every peer-connection event to the session's callback queue and checks there whether the
 * session closed meanwhile. ICE states update localReady and disconnectedAt or fail the session;
 * local candidates become JSON payloads queued as PendingTasks with a tick scheduled to send them.
 */
package listeners;

import app.call2.CallV2Session;
import app.call2.PendingTask;
import org.json.JSONException;
import org.json.JSONObject;
import unnamed.MediaCapabilityProvider;

/**
 * The peer connection's listener for one call session: ICE states and local candidates are taken
 * onto the session's callback queue.
 */
public final class SessionListener implements events.SessionListener {
    public final CallV2Session session;
    public final int kind;

    public SessionListener(CallV2Session session, int kind) {
        this.session = session;
        this.kind = kind;
    }

    @Override
    public void onState(String state) {
        session.postCallback(() -> {
            // Checked inside the queued task because the session may close between posting and
            // running.
            if (session.closed) return kotlin.Unit.INSTANCE;
            switch (state) {
                case "connected":
                case "completed":
                    // Both states mean the connection is usable, so any recorded disconnect time
                    // is cleared.
                    session.localReady = true;
                    session.disconnectedAt = null;
                    break;
                case "disconnected":
                    // Only the first disconnect is kept: "disconnected" at 1000 ms and again at
                    // 3000 ms leaves 1000 until a connect clears it.
                    if (session.disconnectedAt == null) session.disconnectedAt = System.currentTimeMillis();
                    break;
                case "failed":
                    // The session fails and the method returns before updateConnectionState.
                    session.fail("ice_failed");
                    return kotlin.Unit.INSTANCE;
                default:
                    // Other state names change nothing but still reach updateConnectionState.
                    break;
            }
            session.updateConnectionState();
            return kotlin.Unit.INSTANCE;
        });
    }

    /** Queues the candidate to be signalled and schedules a tick to send it. */
    @Override
    public void onLocalCandidate(String sdp, String sdpMid, int sdpMLineIndex) {
        session.postCallback(() -> {
            if (session.closed) return kotlin.Unit.INSTANCE;
            byte[] payload;
            try {
                // The candidate is sent as a UTF-8 JSON object with type "candidate", the SDP
                // line, its mid and its m-line index.
                payload = new JSONObject().put("type", "candidate").put("candidate", sdp)
                        .put("sdpMid", sdpMid).put("sdpMLineIndex", sdpMLineIndex)
                        .toString().getBytes(java.nio.charset.StandardCharsets.UTF_8);
            } catch (JSONException e) {
                // A payload that cannot be built fails the session instead of queueing a
                // candidate.
                session.fail("invalid_local_candidate");
                return kotlin.Unit.INSTANCE;
            }
            // Appended last, so candidates are sent in the order they were found, each under an id
            // from idGenerator, which must give a String.
            session.candidateQueue.addLast(new PendingTask((String) session.idGenerator.invoke(), payload, new MediaCapabilityProvider(25)));
            session.scheduleTick(false);
            return kotlin.Unit.INSTANCE;
        });
    }
}

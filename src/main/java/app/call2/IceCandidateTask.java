/*
 * Adds one remote ICE candidate, built from the media id, line index and candidate string, to the
 * channel's peer connection. When metrics exist, a trace span named "sdk.add_ice" covers the step.
 * The result reaches the callback through PluginHandler, which gets the span, callback and
 * session.
 */
package app.call2;

import kotlin.Unit;
import callbacks.ValueSupplier;
import camera.session.CallbackDispatcher;
import journal.JournalEntry;
import org.webrtc.IceCandidate;
import org.webrtc.PeerConnection;
import app.plugin.PluginHandler;
import tasks.TelemetryDefaults;

/**
 * Adds a remote ICE candidate to the peer connection and reports the outcome to the callback.
 */
public final class IceCandidateTask implements ValueSupplier {

    public final CameraStateChannel peerSession;
    public final CallbackDispatcher callback;
    public final String sdpMid;
    public final int sdpMLineIndex;
    public final String candidate;

    public IceCandidateTask(CameraStateChannel peerSession, CallbackDispatcher callback, String sdpMid, int sdpMLineIndex, String candidate) {
        this.peerSession = peerSession;
        this.callback = callback;
        this.sdpMid = sdpMid;
        this.sdpMLineIndex = sdpMLineIndex;
        this.candidate = candidate;
    }

    @Override
    public final Object invoke() {
        CameraStateChannel session = this.peerSession;
        PeerConnection connection = session.peerConnection;
        CallTrace metrics = session.metrics;
        JournalEntry span;
        if (metrics != null) {
            media.effect.CallContext defaults = CallTrace.guard;
            span = metrics.begin(0, "sdk.add_ice");
        } else {
            span = null;
        }
        CallbackDispatcher cb    = this.callback;

        // Without a peer connection, the span is ended with -1 and the callback gets false at
        // once, without waiting for a result.
        if (connection == null) {
            if (span != null) {
                span.end(-1);
            }
            cb.invoke(Boolean.FALSE);
        } else {
            connection.addIceCandidate(
                    new IceCandidate(sdpMid, sdpMLineIndex, candidate),
                    new PluginHandler(span, cb, session, 10));
        }
        return Unit.INSTANCE;
    }
}

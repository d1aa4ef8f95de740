/*
 * Asks the connection's peer connection for an SDP offer or answer and delivers the result through
 * an ActionCallback, which also carries the journal entry and the options. A trace entry is begun
 * only when the connection has metrics, tagged 1 for an offer and 2 for an answer. If there is no
 * peer connection, the callback is invoked with null at once and nothing is created. invoke always
 * returns Unit.
 */
package app.call2;

import org.webrtc.MediaConstraints;
import org.webrtc.PeerConnection;

import app.callback.ActionCallback;
import app.core.DelegateHolder;
import callbacks.ValueSupplier;
import journal.JournalEntry;
import kotlin.Unit;

/**
 * Creates an SDP offer or answer on the peer connection, optionally with an
 * ICE restart for offers.
 */
public final class CreateSdpTask implements ValueSupplier {
    public final CameraStateChannel connection;
    public final boolean isOffer;
    public final boolean iceRestart;
    public final CameraCaptureCallback options;

    public CreateSdpTask(CameraStateChannel connection, boolean isOffer, boolean iceRestart, CameraCaptureCallback options) {
        this.connection = connection;
        this.isOffer = isOffer;
        this.iceRestart = iceRestart;
        this.options = options;
    }

    @Override
    public final Object invoke() {
        CameraStateChannel connection = this.connection;
        PeerConnection peerConnection = connection.peerConnection;
        CallTrace telemetry = connection.metrics;
        boolean isOffer = this.isOffer;
        JournalEntry entry = telemetry != null ? telemetry.begin(isOffer ? 1 : 2, "sdk.create_sdp") : null;
        ActionCallback callback = new ActionCallback(entry, 17, options);
        MediaConstraints constraints = new MediaConstraints();
        // IceRestart is added only for offers; on the answer path the iceRestart field has no
        // effect.
        if (isOffer && iceRestart) {
            constraints.mandatory.add(new MediaConstraints.KeyValuePair("IceRestart", "true"));
        }
        if (peerConnection == null) {
            callback.invoke(null);
        } else if (isOffer) {
            peerConnection.createOffer(new DelegateHolder(callback, 15), constraints);
        } else {
            peerConnection.createAnswer(new DelegateHolder(callback, 15), constraints);
        }
        return Unit.INSTANCE;
    }
}

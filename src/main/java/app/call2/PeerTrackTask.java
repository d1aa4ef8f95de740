/*
 * Runs one of several peer connection steps on a CameraStateChannel, selected by mode. Mode 0
 * sends status and updates sender degradation preferences when the camera-ready/paused pair
 * changes. Mode 2 adds one extra send-receive video transceiver. Mode 4 builds a disabled local
 * audio track, orders audio codecs and hands callbacks to the signaling gate. Mode 5 attaches the
 * media controller and adds its video track. Modes 1 and 3 delegate to disposeConnection and
 * pollStats, and any other value only sends status. Modes 4 and 5 dereference factory and
 * peerConnection without null checks, so those must already be set.
 */
package app.call2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.callback.ActionCallback;
import app.crypto.mac.KeyProtoHandler;
import app.diagnostics.Analytics;

import values.Pair2;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import org.webrtc.AudioTrack;
import org.webrtc.MediaConstraints;
import org.webrtc.MediaStreamTrack;
import org.webrtc.PeerConnection;
import org.webrtc.PeerConnectionFactory;
import org.webrtc.RtpCapabilities;
import org.webrtc.RtpSender;
import org.webrtc.RtpTransceiver;

public final class PeerTrackTask implements callbacks.ValueSupplier {
    public final int mode;
    public final CameraStateChannel owner;

    public PeerTrackTask(CameraStateChannel owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        switch (mode) {
            case 0: {
                CameraStateChannel session = owner;
                session.sendStatus();
                CallMediaController controller = session.callbacks.audioSession;
                if (controller != null) {
                    boolean cameraReady = controller.cameraReady;
                    boolean paused = controller.paused;
                    Pair2<Boolean, Boolean> state = new Pair2<>(cameraReady, paused);
                    // The pair is cached in sendCallback. Nothing is applied when it is unchanged,
                    // or on the first call while the camera is not ready, though the pair is still
                    // recorded.
                    if (Intrinsics.areEqual(session.sendCallback, state) || (session.sendCallback == null && !cameraReady)) {
                        session.sendCallback = state;
                        return Unit.INSTANCE;
                    }
                    ArrayList transceivers = session.getVideoTransceivers();
                    RtpTransceiver video = (RtpTransceiver) ye.j_2.X(0, transceivers);
                    RtpSender videoSender = video != null ? video.getSender() : null;
                    // With camera ready and paused, the sender at index 1 gets true and the one at
                    // index 0 gets false. Otherwise the index-0 sender gets cameraReady.
                    if (cameraReady && paused) {
                        RtpTransceiver screen = (RtpTransceiver) ye.j_2.X(1, transceivers);
                        session.setDegradationPreference(screen != null ? screen.getSender() : null, true);
                        session.setDegradationPreference(videoSender, false);
                    } else {
                        session.setDegradationPreference(videoSender, cameraReady);
                    }
                    session.sendCallback = state;
                }
                return Unit.INSTANCE;
            }
            case 1:
                owner.disposeConnection();
                return Unit.INSTANCE;
            case 2: {
                CameraStateChannel session = owner;
                PeerConnection connection = session.peerConnection;
                // statsPending acts as the guard here, so only one extra transceiver is added. The
                // flag is set right after the add.
                if (connection != null && session.running && !session.statsPending) {
                    connection.addTransceiver(
                            MediaStreamTrack.MediaType.MEDIA_TYPE_VIDEO,
                            new RtpTransceiver.RtpTransceiverInit(
                                    RtpTransceiver.RtpTransceiverDirection.SEND_RECV,
                                    com.bumptech.glide.d_2.x("polymorph-v2")));
                    session.statsPending = true;
                    CallTrace metrics = session.metrics;
                    if (metrics != null) {
                        metrics.record(0, 1, "video.screen_section", "event");
                    }
                }
                return Unit.INSTANCE;
            }
            case 3:
                owner.pollStats();
                return Unit.INSTANCE;
            case 4: {
                CameraStateChannel session = owner;
                PeerConnectionFactory factory = session.factory;
                // A new audio source built from default constraints replaces the stored one.
                session.audioSource = factory.createAudioSource(new MediaConstraints());
                PeerConnectionFactory peerConnectionFactory = session.factory;
                AudioTrack candidate = peerConnectionFactory.createAudioTrack("polymorph-v2-audio", session.audioSource);
                session.audioTrack = candidate;
                if (candidate == null) {
                    KeyProtoHandler.throwIllegalArgument("Required value was null.");
                    return null;
                }
                AudioTrack source = candidate;
                // The track starts disabled. If it still reports enabled, a warning is logged and
                // null is returned before the track reaches the connection.
                source.setEnabled(false);
                if (source.enabled()) {
                    Analytics.warn("call_audio_track_state_mismatch");
                    return null;
                }
                if (session.peerConnection.addTrack(source, com.bumptech.glide.d_2.x("polymorph-v2")) == null) {
                    KeyProtoHandler.throwIllegalArgument("Required value was null.");
                    return null;
                }
                // Codec ordering is optional: any throwable from reading capabilities or setting
                // preferences is ignored and setup continues.
                try {
                    PeerConnectionFactory connectionFactory = session.factory;
                    List<RtpCapabilities.CodecCapability> codecs = connectionFactory.getRtpSenderCapabilities(MediaStreamTrack.MediaType.MEDIA_TYPE_AUDIO).codecs;
                    // RED codecs go first, the remaining codecs after them.
                    ArrayList red = new ArrayList<>();
                    // The codecs are split into two lists by the name test, and each group keeps
                    // its original order.
                    for (RtpCapabilities.CodecCapability codec : codecs) {
                        if (wf.o.N(codec.name, "red")) {
                            red.add(codec);
                        }
                    }
                    ArrayList primary = new ArrayList<>();
                    for (RtpCapabilities.CodecCapability codec : codecs) {
                        if (!wf.o.N(codec.name, "red")) {
                            primary.add(codec);
                        }
                    }
                    // Preferences are applied only when both groups are non-empty, and then to
                    // every audio transceiver.
                    if (!red.isEmpty() && !primary.isEmpty()) {
                        PeerConnection peerConnection = session.peerConnection;
                        Iterator<RtpTransceiver> it = peerConnection.getTransceivers().iterator();
                        while (it.hasNext()) {
                            RtpTransceiver transceiver = it.next();
                            if (transceiver.getMediaType() == MediaStreamTrack.MediaType.MEDIA_TYPE_AUDIO) {
                                transceiver.setCodecPreferences(ye.j_2.e0(red, primary));
                            }
                        }
                    }
                } catch (Throwable ignored) {
                }
                CallSignalingGate gate = session.owner.scheduler;
                TrackCallback onReady = new TrackCallback(session, 1);
                ActionCallback onPayload = new ActionCallback(session, 18, source);
                // The gate holds one pending callback. If it is released or already holding one,
                // this throws. Both fields are set under the lock, and dispatchPending runs after
                // the lock is left.
                synchronized (gate.lock) {
                    if (gate.released || gate.pendingCall != null) {
                        throw new IllegalStateException("Check failed.");
                    }
                    gate.pendingCall = onReady;
                    gate.listener = onPayload;
                }
                gate.dispatchPending();
                return Unit.INSTANCE;
            }
            case 5: {
                CameraStateChannel session = owner;
                CallMediaController controllers = session.callbacks.audioSession;
                if (controllers == null) {
                    KeyProtoHandler.throwIllegalArgument("Required value was null.");
                    return null;
                }
                // The controller is attached before its video track is added. A null sender throws
                // before limitCameraSender and openDataChannel run.
                session.attachMediaController(controllers);
                PeerConnection connection = session.peerConnection;
                RtpSender sender = connection.addTrack(controllers.manager.videoTrack, com.bumptech.glide.d_2.x("polymorph-v2"));
                if (sender == null) {
                    KeyProtoHandler.throwIllegalArgument("Required value was null.");
                    return null;
                }
                session.limitCameraSender(sender);
                session.openDataChannel();
                return Unit.INSTANCE;
            }
            default:
                owner.sendStatus();
                return Unit.INSTANCE;
        }
    }
}

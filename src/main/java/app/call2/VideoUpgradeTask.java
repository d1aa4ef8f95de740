/*
 * Carries out two steps of adding video to a call, chosen by mode, both on a CameraStateChannel.
 * Mode 0 acts only when there is a peer connection and running is false. It reuses or creates the
 * audio manager's CallMediaController, attaches it and opens the data channel. With withVideo it
 * also adds a send-receive transceiver for the camera track and a second video transceiver. It
 * then marks the connection running. The other mode switches the video transceivers to
 * send-receive, marks the controller ended and starts a screen capture that was queued in
 * videoTransceiver.
 */
package app.call2;

import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;

import org.webrtc.EglBase;
import org.webrtc.MediaStreamTrack;
import org.webrtc.PeerConnection;
import org.webrtc.PeerConnectionFactory;
import org.webrtc.RtpTransceiver;
import org.webrtc.VideoTrack;

import app.crypto.mac.KeyProtoHandler;
import callbacks.ValueSupplier;
import collections.CollectionUtils;
import lang.Pair2;
import kotlin.Unit;

/**
 * Mode 0 adds video to the call's peer connection; the other mode switches
 * the video transceivers to sending and starts a pending screen capture.
 */
public final class VideoUpgradeTask implements ValueSupplier {
    public final int mode;
    public final CameraStateChannel connection;
    public final boolean withVideo;

    public VideoUpgradeTask(CameraStateChannel connection, boolean withVideo, int mode) {
        this.mode = mode;
        this.connection = connection;
        this.withVideo = withVideo;
    }

    @Override
    public final Object invoke() {
        switch (mode) {
            case 0: {
                CameraStateChannel connection = this.connection;
                boolean withVideo = this.withVideo;
                PeerConnection peerConnection = connection.peerConnection;
                // running guards against adding media twice; it is set to true near the end of
                // this branch.
                if (peerConnection != null && !connection.running) {
                    WebRtcAudioManager audioManager = connection.callbacks;
                    CallMediaController mediaController = audioManager.audioSession;
                    // A controller is created only when none exists, no preparation is in
                    // progress, and both the factory and the EGL base are set. If any of these is
                    // missing, mediaController stays null.
                    if (mediaController == null) {
                        if (!audioManager.preparing.get()) {
                            Context context = audioManager.context;
                            PeerConnectionFactory factory = audioManager.peerFactory;
                            if (factory != null) {
                                EglBase eglBase = audioManager.eglBase;
                                if (eglBase != null) {
                                    EglBase.Context eglBaseContext = eglBase.getEglBaseContext();
                                    eglBaseContext.getClass();
                                    ExecutorService executor = audioManager.executor;
                                    executor.getClass();
                                    CallTrace telemetry = audioManager.stats;
                                    mediaController = new CallMediaController(context, factory, eglBaseContext, executor, telemetry);
                                    mediaController.setPaused(false);
                                    audioManager.audioSession = mediaController;
                                    // preparing is checked again after creation. If it became true
                                    // in the meantime, the new controller's manager is disposed,
                                    // but the controller stays stored.
                                    if (audioManager.preparing.get()) {
                                        mediaController.manager.dispose();
                                    }
                                } else {
                                    mediaController = null;
                                }
                            } else {
                                mediaController = null;
                            }
                        } else {
                            mediaController = null;
                        }
                    }
                    if (mediaController == null) {
                        KeyProtoHandler.throwIllegalArgument("Required value was null.");
                        return null;
                    }
                    connection.attachMediaController(mediaController);
                    int one = 1;
                    // audioLostFlag is read by the other mode to decide whether to switch the
                    // first transceiver and whether to start a pending capture.
                    connection.audioLostFlag = true;
                    connection.openDataChannel();
                    if (withVideo) {
                        VideoTrack videoTrack = mediaController.manager.videoTrack;
                        RtpTransceiver.RtpTransceiverDirection direction = RtpTransceiver.RtpTransceiverDirection.SEND_RECV;
                        java.util.List codecs = com.bumptech.glide.d_2.x("polymorph-v2");
                        // The first transceiver sends the camera track. The second is created by
                        // media type with no track, and the other mode later looks it up at index
                        // 1 of getVideoTransceivers.
                        RtpTransceiver transceiver = peerConnection.addTransceiver(videoTrack, new RtpTransceiver.RtpTransceiverInit(direction, codecs));
                        if (transceiver == null) {
                            KeyProtoHandler.throwIllegalArgument("Required value was null.");
                            return null;
                        }
                        // The camera sender is limited as soon as its transceiver exists.
                        connection.limitCameraSender(transceiver.getSender());
                        MediaStreamTrack.MediaType type = MediaStreamTrack.MediaType.MEDIA_TYPE_VIDEO;
                        List sendCodecs = com.bumptech.glide.d_2.x("polymorph-v2");
                        peerConnection.addTransceiver(type, new RtpTransceiver.RtpTransceiverInit(direction, sendCodecs));
                        // statsPending lets the other mode proceed even when it is called with
                        // withVideo false.
                        connection.statsPending = true;
                    }
                    connection.running = true;
                    CallTrace telemetry = connection.metrics;
                    if (telemetry != null) {
                        // The trace value is 1 when video was added and 2 when it was not.
                        telemetry.record(0, !withVideo ? 2 : one, "video.upgrade", "event");
                    }
                    connection.resetState();
                }
                return Unit.INSTANCE;
            }
            default: {
                CameraStateChannel connection2 = this.connection;
                boolean withVideo2 = this.withVideo;
                CallMediaController mediaController = connection2.callbacks.audioSession;
                // Proceeds only for a running connection whose controller has not ended, and only
                // when withVideo is set or mode 0 added video transceivers.
                if (mediaController != null && connection2.running && !mediaController.ended && (withVideo2 || connection2.statsPending)) {
                    ArrayList transceivers = connection2.getVideoTransceivers();
                    // getOrNull gives null when there are fewer than two video transceivers;
                    // nothing changes then.
                    RtpTransceiver transceiver = (RtpTransceiver) CollectionUtils.getOrNull(1, transceivers);
                    if (transceiver != null) {
                        // If switching the first transceiver to send-receive or attaching the
                        // camera track fails, the task returns without marking the controller
                        // ended.
                        if (withVideo2 && connection2.audioLostFlag) {
                            RtpTransceiver first = (RtpTransceiver) transceivers.get(0);
                            if (!first.setDirection(RtpTransceiver.RtpTransceiverDirection.SEND_RECV) || !first.getSender().setTrack(mediaController.manager.videoTrack, false)) {
                                return Unit.INSTANCE;
                            }
                            connection2.limitCameraSender(first.getSender());
                        }
                        // With withVideo false, the second transceiver is left as it is and the
                        // upgrade completes. With withVideo true, it completes only if
                        // setDirection succeeds.
                        if (!withVideo2 || transceiver.setDirection(RtpTransceiver.RtpTransceiverDirection.SEND_RECV)) {
                            mediaController.ended = true;
                            CallTrace telemetry2 = connection2.metrics;
                            if (telemetry2 != null) {
                                telemetry2.record(0, 2, "video.screen_section", "event");
                            }
                            // audioLostFlag is cleared and videoTransceiver is set to null before
                            // startCapture, so a queued intent and callback are started only once.
                            if (connection2.audioLostFlag) {
                                connection2.audioLostFlag = false;
                                Pair2 pending = connection2.videoTransceiver;
                                if (pending != null) {
                                    Intent intent = (Intent) pending.first;
                                    ValueSupplier callback = (ValueSupplier) pending.second;
                                    connection2.videoTransceiver = null;
                                    mediaController.startCapture(intent, callback);
                                }
                            }
                            connection2.resetState();
                        }
                    }
                }
                return Unit.INSTANCE;
            }
        }
    }
}

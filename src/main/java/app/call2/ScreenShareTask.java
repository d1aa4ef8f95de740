/*
 * Runs one of several deferred call actions, selected by stage. Stage 0 starts screen capture from
 * a projection Intent and uses a generation token so that a failed older attempt cannot stop a
 * newer one. Stage 1 accepts a camera start only for the current request token. Stage 2 attaches a
 * session listener, registers a default network callback once and starts stats polling, and stage
 * 3 turns one WebRTC stats report into DTLS, selected-pair and first-audio metrics. Any other
 * stage sends a video track to the remote or local slot, chosen by transceiver mid, and publishes
 * the media state.
 */
package app.call2;

import android.content.Intent;
import android.net.ConnectivityManager;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Objects;

import kotlin.Unit;
import base.Tuple;
import callbacks.ValueSupplier;
import capture.ScreenCapturerObserver;
import collections.Lists;
import collections.MapUtils;
import events.ScreenShareListener;
import events.SessionListener;
import kotlin.jvm.internal.Intrinsics;
import media.effect.CallContext;
import metrics.ResultMapper;
import network.NetworkWatcher;
import stats.StatsTracker;

import org.webrtc.CapturerObserver;
import org.webrtc.MediaStreamTrack;
import org.webrtc.RTCStats;
import org.webrtc.RTCStatsReport;
import org.webrtc.RtpTransceiver;
import org.webrtc.ScreenCapturerAndroid;
import org.webrtc.SurfaceTextureHelper;
import org.webrtc.VideoSource;
import org.webrtc.VideoTrack;

/**
 * Each branch casts receiver, input and extra to the types it needs, so a task built with a
 * mismatched stage fails with ClassCastException.
 */
public final class ScreenShareTask implements ValueSupplier {
    public final Object receiver;
    public final Object input;
    public final Object extra;
    /**
     * Values 0 to 3 select the switch cases; every other value runs the code after the switch.
     */
    public final int stage;

    @Override
    public final Object invoke() {
        switch (stage) {
            case 0: {
                Intent data = (Intent) input;
                VideoCaptureController controller = (VideoCaptureController) receiver;
                ValueSupplier onSuccess = (ValueSupplier) extra;
                // A null Intent calls stopScreenShare instead of starting capture.
                if (data == null) {
                    controller.stopScreenShare();
                } else {
                    // When a share is already active, onSuccess runs at once and nothing is
                    // restarted.
                    if (controller.active) {
                        onSuccess.invoke();
                    } else {
                        // Each start attempt gets a new generation, and the same token goes to
                        // ProjectionCallback and ScreenCapturerObserver and is checked again in
                        // the catch block.
                        controller.generation++;
                        long token = controller.generation;
                        // initialAction chooses between a dedicated screen source and track (true)
                        // and the shared frameSource (false).
                        Boolean useScreenSource = (Boolean) controller.initialAction.invoke();
                        boolean separateTrack = useScreenSource;
                        try {
                            // The capture size comes from computeCaptureSize applied to the
                            // display's pixel width and height.
                            lang.Pair2 dims = VideoCaptureController.computeCaptureSize(controller.context.getResources().getDisplayMetrics().widthPixels, controller.context.getResources().getDisplayMetrics().heightPixels);
                            int width = ((Number) dims.first).intValue();
                            int height = ((Number) dims.second).intValue();
                            ProjectionCallback screenShareCallback = new ProjectionCallback(controller, token);
                            ScreenCapturerAndroid capturer = new ScreenCapturerAndroid(data, screenShareCallback);
                            SurfaceTextureHelper helper = SurfaceTextureHelper.create("polymorph-v2-screen-texture", controller.eglContext);
                            // A null helper, like the other null checks below, throws
                            // IllegalArgumentException, and the catch block handles it as a failed
                            // start.
                            if (helper == null) {
                                throw new IllegalArgumentException("Required value was null.");
                            }
                            // The dedicated screencast source and its track are created once, on
                            // first use, and reused by later shares.
                            if (separateTrack && controller.videoSource == null) {
                                VideoSource created = controller.factory.createVideoSource(true);
                                controller.videoSource = created;
                                controller.videoTrack = controller.factory.createVideoTrack("polymorph-v2-screen", created);
                            }
                            VideoSource source = separateTrack ? controller.videoSource : controller.frameSource;
                            if (source == null) {
                                throw new IllegalArgumentException("Required value was null.");
                            }
                            CapturerObserver observer = source.getCapturerObserver();
                            capturer.initialize(helper, controller.context, new ScreenCapturerObserver(controller, token, observer));
                            controller.screenCapturer = capturer;
                            controller.screenTextureHelper = helper;
                            // onSuccess is stored in pendingStop; the catch block calls it
                            // directly only if pendingStop is null at that point.
                            controller.pendingStop = onSuccess;
                            // Screen state is recorded before syncCaptureState and stopCamera run,
                            // and before capture starts.
                            controller.active = true;
                            // screenSharing records whether the dedicated track is in use, and
                            // screenStarted is reset to false for this attempt.
                            controller.screenSharing = separateTrack;
                            controller.screenStarted = false;
                            controller.syncCaptureState();
                            controller.stopCamera();
                            // Output prefers the dedicated source when screenSharing is set and
                            // falls back to frameSource if that source is missing.
                            VideoSource output = controller.frameSource;
                            if (controller.screenSharing) {
                                output = controller.videoSource;
                                if (output == null) {
                                    output = controller.frameSource;
                                }
                            }
                            output.getClass();
                            // The source is adapted to the same width, height and 15 fps that
                            // startCapture uses below.
                            output.adaptOutputFormat(width, height, 15);
                            // The source's observer is told that capture started before
                            // startCapture runs; then exactly one of the dedicated track and
                            // localTrack is enabled.
                            observer.onCapturerStarted(true);
                            if (separateTrack) {
                                MediaStreamTrack track = controller.videoTrack;
                                if (track == null) {
                                    throw new IllegalArgumentException("Required value was null.");
                                }
                                track.setEnabled(true);
                            } else {
                                controller.localTrack.setEnabled(true);
                            }
                            capturer.startCapture(width, height, 15);
                            CallTrace trace = controller.eventLogger;
                            if (trace != null) {
                                // The second argument is 2 for the dedicated track and 1 for the
                                // shared one.
                                trace.record(0, separateTrack ? 2 : 1, "video.screen_started", "event");
                            }
                            share.ScreenShareStateListener listener = controller.listener2;
                            if (listener != null) {
                                // The listener receives the dedicated track, or null when frames
                                // go through the shared local track.
                                listener.onStateChanged(Boolean.TRUE, useScreenSource, separateTrack ? controller.videoTrack : null);
                            }
                            controller.updateStatus();
                        } catch (final Exception error) {
                            CallTrace trace = controller.eventLogger;
                            if (trace != null) {
                                trace.record(0, 1, "video.screen_failed", "event");
                            }
                            // Only an attempt whose token still equals generation stops the share,
                            // so a failed older attempt never stops a newer one.
                            if (controller.generation == token) {
                                controller.stopScreenShare();
                            }
                            if (controller.pendingStop == null) {
                                onSuccess.invoke();
                            }
                        }
                    }
                }
                return Unit.INSTANCE;
            }
            case 1: {
                VideoCaptureController controller = (VideoCaptureController) receiver;
                Long token = (Long) input;
                CapturerObserver observer = (CapturerObserver) extra;
                Long pending = controller.pendingRequestId;
                long value = token;
                // The start is kept only if this token is both the pending token and current in
                // captureState. Otherwise the camera is stopped.
                if (pending == null || pending.longValue() != value || !controller.captureState.isCurrent(token)) {
                    controller.stopCamera();
                    return Unit.INSTANCE;
                }
                // Once accepted, the capturer is marked started, localTrack is enabled and the
                // token is saved as lastSeq before the listener receives the camera facing.
                observer.onCapturerStarted(true);
                controller.localTrack.setEnabled(true);
                controller.lastSeq = token;
                controller.capturing = true;
                controller.stateListener.invoke(Boolean.TRUE, controller.frontFacing);
                return Unit.INSTANCE;
            }
            case 2: {
                CameraStateChannel call = (CameraStateChannel) input;
                SessionListener listener = (SessionListener) receiver;
                SdpPolymorphPatcher ice = (SdpPolymorphPatcher) extra;
                call.sessionRef = listener;
                // If the failed flag was set before this listener was attached, the ICE callback
                // is told "failed" at once.
                if (call.failedFlag.get()) {
                    ice.invoke("failed");
                }
                // The default network callback is registered at most once; if registration throws,
                // networkCallback stays null and a later run tries again.
                if (call.networkCallback == null) {
                    ConnectivityManager manager = call.callbacks.context.getSystemService(ConnectivityManager.class);
                    if (manager != null) {
                        NetworkWatcher network = new NetworkWatcher(call, 4);
                        try {
                            manager.registerDefaultNetworkCallback(network);
                            call.networkCallback = network;
                        } catch (final Exception ignored) {}
                    }
                }
                // The started flag makes polling begin only once, and only when metrics exist;
                // nextStatsTime is a System.nanoTime deadline.
                if (!call.started && call.metrics != null) {
                    call.started = true;
                    // stats polling runs for at most 15 seconds
                    call.nextStatsTime = System.nanoTime() + 15000000000L;
                    call.pollStats();
                }
                return Unit.INSTANCE;
            }
            case 3: {
                RTCStatsReport report = (RTCStatsReport) input;
                CameraStateChannel call = (CameraStateChannel) receiver;
                CallTrace trace = (CallTrace) extra;
                // A report with more than 512 entries skips the transport and candidate-pair
                // analysis, but its audio stats are still scanned below.
                if (report.getStatsMap().size() <= 512) {
                    StatsTracker candidates = call.candidates;
                    Map<String, ConnectivityRecord> samples = new LinkedHashMap<>(MapUtils.capacity(report.getStatsMap().size()));
                    for (final Map.Entry<String, RTCStats> entry : report.getStatsMap().entrySet()) {
                        // requireNonNull throws if a stats entry has no type or members, and the
                        // exception propagates out of invoke.
                        samples.put(entry.getKey(), new ConnectivityRecord(Objects.requireNonNull(entry.getValue().getType()), Objects.requireNonNull(entry.getValue().getMembers())));
                    }
                    ResultMapper fields = (ResultMapper) candidates.metrics;
                    if (samples.size() <= 512) {
                        ArrayList<ConnectivityRecord> transports = new ArrayList<>();
                        for (final ConnectivityRecord record : samples.values()) {
                            if (record.eventName.equals("transport")) {
                                transports.add(record);
                            }
                        }
                        for (final ConnectivityRecord transport : transports) {
                            // The DTLS state is encoded as its position in this list, so connected
                            // gives 2; an unknown value gives -1 and is skipped.
                            int dtlsState = Lists.of(new String[]{"new", "connecting", "connected", "closed", "failed"}).indexOf(transport.stats.get("dtlsState"));
                            // The set add succeeds only for an index not seen before, so each DTLS
                            // state is written to fields once for this tracker.
                            if (dtlsState >= 0 && ((LinkedHashSet) candidates.dtlsStates).add(dtlsState)) {
                                fields.put("sdk.dtls_state", dtlsState);
                            }
                            // Once a selected pair has been reported, later transports and later
                            // reports skip the pair lookup.
                            if (candidates.pairReported) continue;
                            // The chain runs from the transport to a succeeded candidate-pair and
                            // then to its local-candidate and remote-candidate records; any
                            // missing or wrongly typed link skips this transport.
                            String pairId = shortId(transport.stats.get("selectedCandidatePairId"));
                            if (pairId == null) continue;
                            ConnectivityRecord pair = samples.get(pairId);
                            if (pair == null || !pair.eventName.equals("candidate-pair") || !Intrinsics.areEqual(pair.stats.get("state"), "succeeded")) continue;
                            String localId = shortId(pair.stats.get("localCandidateId"));
                            if (localId == null) continue;
                            String remoteId = shortId(pair.stats.get("remoteCandidateId"));
                            if (remoteId == null) continue;
                            ConnectivityRecord local = samples.get(localId);
                            if (local == null || !local.eventName.equals("local-candidate")) continue;
                            ConnectivityRecord remote = samples.get(remoteId);
                            if (remote == null || !remote.eventName.equals("remote-candidate")) continue;
                            candidates.pairReported = true;
                            fields.put("sdk.selected_pair", 1);
                            // The candidate types, protocol and relay protocol are each looked up
                            // by StatsTracker.indexIn against one of these fixed name lists.
                            fields.put("sdk.selected_local_type", StatsTracker.indexIn(local.stats.get("candidateType"), Lists.of(new String[]{"host", "srflx", "prflx", "relay"})));
                            fields.put("sdk.selected_remote_type", StatsTracker.indexIn(remote.stats.get("candidateType"), Lists.of(new String[]{"host", "srflx", "prflx", "relay"})));
                            fields.put("sdk.selected_protocol", StatsTracker.indexIn(local.stats.get("protocol"), Lists.of(new String[]{"udp", "tcp"})));
                            fields.put("sdk.selected_relay_protocol", StatsTracker.indexIn(local.stats.get("relayProtocol"), Lists.of(new String[]{"udp", "tcp", "tls"})));
                        }
                    }
                }
                for (final RTCStats stats : report.getStatsMap().values()) {
                    Map<String, Object> sample = stats.getMembers();
                    Object media = sample.get("kind");
                    // The media kind comes from kind, or from mediaType when kind is absent; only
                    // audio entries are considered.
                    if (media == null) media = sample.get("mediaType");
                    if (!Intrinsics.areEqual(media, "audio")) continue;
                    // Outbound RTP feeds the first-send marker; inbound RTP feeds the
                    // first-receive and first-playout markers from their own counters.
                    if (Intrinsics.areEqual(stats.getType(), "outbound-rtp")) {
                        CameraStateChannel.reportIfPositive(sample, call, trace, "sdk.first_tx_audio", "packetsSent");
                    }
                    if (Intrinsics.areEqual(stats.getType(), "inbound-rtp")) {
                        CameraStateChannel.reportIfPositive(sample, call, trace, "sdk.first_rx_audio", "packetsReceived");
                        CameraStateChannel.reportIfPositive(sample, call, trace, "sdk.first_playout", "jitterBufferEmittedCount");
                    }
                }
                // While reportedEvents does not hold three entries, a statsRetries of zero records
                // sdk.stats_timeout; otherwise CallTeardownTask(call, 0) is posted on call.handler
                // after 250 ms.
                if (call.reportedEvents.size() != 3) {
                    if (call.statsRetries == 0) {
                        CallContext context = CallTrace.guard;
                        trace.record(0, 0, "sdk.stats_timeout", "event");
                    } else {
                        call.handler.postDelayed(new CallTeardownTask(call, 0), 250L);
                    }
                }
                return Unit.INSTANCE;
            }
        }
        // For any other stage, receiver holds the transceiver mid, input holds the channel and
        // extra holds the video track.
        CameraStateChannel call = (CameraStateChannel) input;
        String section = (String) receiver;
        VideoTrack screenTrack = (VideoTrack) extra;
        CallMediaController controller = call.callbacks.audioSession;
        // Without an audioSession controller nothing happens, and no media-state notification is
        // sent.
        if (controller != null) {
            boolean screenTransceiver = false;
            // Example: with video transceiver mids "0" and "1", section "1" gives index 1 and
            // becomes remoteVideo, while section "0", an unknown mid or a null section leads to
            // the local assignment.
            if (section != null) {
                ArrayList transceivers = call.getVideoTransceivers();
                int index = -1;
                for (int i = 0; i < transceivers.size(); i++) {
                    if (Intrinsics.areEqual(((RtpTransceiver) transceivers.get(i)).getMid(), section)) {
                        index = i;
                        break;
                    }
                }
                // a matching transceiver after the first one carries the screen
                screenTransceiver = index >= 1;
            }
            if (screenTransceiver) {
                controller.remoteVideo = screenTrack;
                CallTrace trace = call.metrics;
                if (trace != null) {
                    CallContext context = CallTrace.guard;
                    trace.record(0, 0, "video.remote_screen_section", "event");
                }
            } else {
                CallMediaController controller2 = call.callbacks.audioSession;
                if (controller2 != null) {
                    controller2.localVideo = screenTrack;
                }
            }
            call.notifyMediaState();
        }
        return Unit.INSTANCE;
    }

    // Stats ids that are not strings or are longer than 256 characters are ignored.
    private static String shortId(final Object value) {
        if (!(value instanceof String)) return null;
        String id = (String) value;
        return id.length() > 256 ? null : id;
    }

    /**
     * Typed constructor for stage 1 that stores each argument in its matching field.
     */
    public ScreenShareTask(VideoCaptureController controller, Long token, CapturerObserver observer) {
        this.stage = 1;
        this.receiver = controller;
        this.input = token;
        this.extra = observer;
    }

    /**
     * The first argument is stored in input and the second in receiver, so a stage 0 task is built
     * with the Intent first and the controller second.
     */
    public ScreenShareTask(Object receiver, Object input, Object extra, int stage) {
        this.stage = stage;
        this.input = receiver;
        this.receiver = input;
        this.extra = extra;
    }

}

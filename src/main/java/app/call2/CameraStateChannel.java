/*
 * Runs the peer-connection side of the camera path for a call. The constructor claims the call
 * audio lease and queues setup on the executor; later work reads the flags of the
 * CallMediaController found at callbacks.audioSession. A negotiated data channel carries status as
 * two-byte messages, and a value is sent only when it changed. Sender parameters are tuned for
 * camera or screen use, stats are polled a bounded number of times, and release runs once, then
 * queues teardown that ends in disposeConnection. closeWithError marks failure, releases, and
 * reports "failed" to the active session.
 */
package app.call2;

import android.os.Handler;
import android.os.Looper;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicBoolean;

import org.webrtc.AudioSource;
import org.webrtc.AudioTrack;
import org.webrtc.DataChannel;
import org.webrtc.MediaSource;
import org.webrtc.MediaStreamTrack;
import org.webrtc.PeerConnection;
import org.webrtc.PeerConnectionFactory;
import org.webrtc.RtpParameters;
import org.webrtc.RtpSender;
import org.webrtc.RtpTransceiver;

import callbacks.ValueSupplier;
import checks.Requirements;
import handlers.SessionHandle;
import lazy.LazyValue;
import mapping.ResultMapper;
import refs.FunctionRef;
import reporting.StatsReporter;
import stats.StatsCallback;
import trace.TraceRegistry;
import values.Pair2;

public final class CameraStateChannel implements CallMarker {
    public static final CallAudioSetup CONFIG = new CallAudioSetup();
    /**
     * Protocol string given to the data channel in openDataChannel.
     */
    private static final String PROTOCOL = "polymorph.camera.v1";
    public final VideoSendLimit config;
    public boolean connected;
    public DataChannel dataChannel;
    public AudioSource audioSource;
    public AudioTrack audioTrack;
    public PeerConnection peerConnection;
    public PeerConnectionFactory factory;
    public RtpSender videoSender;
    public SessionHandle sessionRef;
    /**
     * Last values that sendStatus sent successfully; each starts as null, so the first open send
     * writes all three.
     */
    public Boolean lastSentFlag;
    public Integer lastSentMode;
    public Integer lastSentLimit;
    /**
     * Each getStats request in pollStats takes one, so at most 60 requests are made.
     */
    public int statsRetries = 60;
    /**
     * Compared with System.nanoTime in pollStats; once it is reached, a timeout event is recorded
     * instead of a request.
     */
    public long nextStatsTime;
    public StatsReporter reporter;
    public Pair2 sendCallback;
    public Pair2 videoTransceiver;
    public boolean audioReady;
    public boolean audioLostFlag;
    /** Network binding of the channel; teardown unregisters the callback and clears the rest. */
    public network.NetworkCallback networkCallback;
    public android.net.Network network;
    public final Object networkLock = new Object();
    public android.net.Network boundNetwork;
    public boolean started;
    public Integer lastAppliedLimit;
    /** Set once the extra send-receive video transceiver (the screen section) is added. */
    public boolean statsPending;
    /** What the connectivity stats have already reported for this channel. */
    public final stats.StatsTracker candidates = new stats.StatsTracker();
    public final CallAudioLease owner;
    public final WebRtcAudioManager callbacks;
    public final CallTrace metrics = TraceRegistry.current();
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Event names already recorded by reportIfPositive, so each is recorded at most once.
     */
    public final LinkedHashSet reportedEvents = new LinkedHashSet();
    public final LazyValue lazyExecutor = new LazyValue(new ResultMapper(this, 3));
    public final ExecutorService executor;
    /**
     * Set once by release; after that, runOnExecutor drops new work and attachMediaController
     * flushes capture at once.
     */
    public final AtomicBoolean released = new AtomicBoolean(false);
    public final AtomicBoolean failedFlag = new AtomicBoolean(false);
    public final Object lock = new Object();
    public volatile boolean running;
    public volatile Boolean videoPermission;
    public final PeerObserver sendHook = new PeerObserver(this);
    public volatile boolean closing = false;
    /**
     * Taken and cleared under lock by closeWithError, so only the first call reports "failed" to
     * it.
     */
    public volatile SdpPolymorphPatcher activeSession = null;

    public CameraStateChannel(List list, CallAudioLease callAudioLease, WebRtcAudioManager webRtcAudioManager, VideoSendLimit videoSendLimit) {
        this.owner = callAudioLease;
        this.callbacks = webRtcAudioManager;
        this.config = videoSendLimit;
        // The executor and the running flag come from the audio manager, so this channel shares
        // its thread.
        this.executor = webRtcAudioManager.executor;
        this.running = webRtcAudioManager.audioRoutingEnabled;
        // A reference to closeWithError, installed below as the lease's onAudioLost.
        FunctionRef onAudioLost = new FunctionRef(0, this, CameraStateChannel.class, "closeWithError", "closeWithError()V", 0, 0, 10);
        // claim the call audio for this channel; it must be held and not yet taken, released or lost
        synchronized (callAudioLease.lock) {
            if (!callAudioLease.isHeld() || callAudioLease.claimed || callAudioLease.released || callAudioLease.lost) {
                throw new IllegalStateException("call_audio_unavailable");
            }
            callAudioLease.claimed = true;
            callAudioLease.onAudioLost = onAudioLost;
        }
        // Setup runs on the executor through runOnExecutor, so it is skipped if the channel is
        // released first.
        runOnExecutor(new PeerTask(this, 13, list));
    }

    /**
     * Records event once when the value under key is a Number above zero; a missing, non-numeric
     * or zero value is ignored. For example, {"k": 3} records the event on the first call only,
     * because add returns false for a duplicate.
     */
    public static final void reportIfPositive(Map map, CameraStateChannel cameraStateChannel, CallTrace callTrace, String event, String key) {
        Object value = map.get(key);
        Number number = value instanceof Number ? (Number) value : null;
        if (number != null && number.doubleValue() > 0.0) {
            if (cameraStateChannel.reportedEvents.add(event)) {
                callTrace.record(0, 0, event, "event");
            }
        }
    }

    /**
     * Writes a binary message of two bytes, type then value, both narrowed to byte, and returns
     * whether send accepted it.
     */
    public static final boolean sendFlag(DataChannel dataChannel, int type, int value) {
        return dataChannel.send(new DataChannel.Buffer(ByteBuffer.wrap(new byte[]{(byte) type, (byte) value}), true));
    }

    /**
     * The lock is released before release runs and before "failed" is reported, so the session
     * callback runs without the lock.
     */
    public final void closeWithError() {
        SdpPolymorphPatcher sdpPolymorphPatcher;
        synchronized (this.lock) {
            this.failedFlag.set(true);
            sdpPolymorphPatcher = this.activeSession;
            this.activeSession = null;
        }
        release();
        if (sdpPolymorphPatcher != null) {
            sdpPolymorphPatcher.invoke("failed");
        }
    }

    /**
     * Each step has its own try, so one failing dispose does not skip the later ones. The
     * connection is closed before it is disposed, and the track is disposed before its source.
     * owner.close() sits outside any try, so its exceptions reach the caller.
     */
    public final void disposeConnection() {
        try {
            PeerConnection connectionToClose = this.peerConnection;
            if (connectionToClose != null) {
                connectionToClose.close();
            }
        } catch (Throwable ignored) {
        }
        try {
            PeerConnection connectionToDispose = this.peerConnection;
            if (connectionToDispose != null) {
                connectionToDispose.dispose();
            }
        } catch (Throwable ignored) {
        }
        this.peerConnection = null;
        try {
            AudioTrack audioTrack = this.audioTrack;
            if (audioTrack != null) {
                audioTrack.dispose();
            }
        } catch (Throwable ignored) {
        }
        this.audioTrack = null;
        try {
            MediaSource audioSource = this.audioSource;
            if (audioSource != null) {
                audioSource.dispose();
            }
        } catch (Throwable ignored) {
        }
        this.audioSource = null;
        this.factory = null;
        this.owner.close();
    }

    public final void attachMediaController(CallMediaController callMediaController) {
        // Installs this channel's callbacks on the controller before anything is posted to its
        // manager.
        callMediaController.camera = new TrackCallback(this, 0);
        VideoCaptureController videoCaptureController = callMediaController.manager;
        callMediaController.listener = new PeerTrackTask(this, 0);
        if (this.released.get()) {
            videoCaptureController.flush();
        }
        VideoSendLimit videoSendLimit = this.config;
        if (videoSendLimit != null) {
            // Height is capped at 720 and the width is derived from it. With maxHeight 1080 the
            // height is 720 and 720*16/9+1=1281 gives 1280; with 481 the width is 855+1=856,
            // already even.
            int height = Math.min(videoSendLimit.maxHeight, 720);
            // 16:9 width rounded to an even number
            int width = height * 16 / 9 + 1 & ~1;
            videoCaptureController.post(new VideoEventTask(width, height, videoCaptureController));
        }
    }

    /**
     * Tunes a sender for camera use only when a limit is configured, the sender is new, and the
     * camera is not ready or is paused, or no controller exists. The recorded value is the bitrate
     * in kbps, for example 1500000 bps gives 1500.
     */
    public final void limitCameraSender(RtpSender rtpSender) {
        VideoSendLimit videoSendLimit = this.config;
        if (videoSendLimit != null) {
            CallMediaController callMediaController = this.callbacks.audioSession;
            if (rtpSender != null && rtpSender != this.videoSender
                    && (callMediaController == null || !callMediaController.cameraReady || callMediaController.paused)) {
                this.videoSender = rtpSender;
                setDegradationPreference(rtpSender, false);
                CallTrace callTrace = this.metrics;
                if (callTrace != null) {
                    callTrace.record(0, videoSendLimit.maxBitrateBps / 1000, "video.camera_limit_sender", "event");
                }
            }
        }
    }

    /**
     * Does nothing when a channel already exists. negotiated=true with id 0 means the peer must
     * create the same channel itself, because no announcement is sent in band. Needs
     * peerConnection to be set.
     */
    public final void openDataChannel() {
        if (this.dataChannel != null) {
            return;
        }
        DataChannel.Init init = new DataChannel.Init();
        init.negotiated = true;
        init.id = 0;
        init.ordered = true;
        init.protocol = PROTOCOL;
        PeerConnection peerConnection = this.peerConnection;
        DataChannel createdChannel = peerConnection.createDataChannel("polymorph-camera-v1", init);
        if (createdChannel != null) {
            createdChannel.registerObserver(new DataChannelObserver(this, createdChannel));
            this.dataChannel = createdChannel;
            return;
        }
        Requirements.fail("Required value was null.");
    }

    public final void notifyMediaState() {
        CallMediaController callMediaController = this.callbacks.audioSession;
        if (callMediaController != null) {
            callMediaController.notifyState();
        }
    }

    /**
     * A request needs a connection, metrics, an unreleased channel and retries left. A passed
     * deadline records "sdk.stats_timeout" without using a retry; a getStats call that throws
     * records the same event after the retry is used.
     */
    public final void pollStats() {
        PeerConnection peerConnection = this.peerConnection;
        if (peerConnection != null) {
            CallTrace callTrace = this.metrics;
            if (callTrace != null && !this.released.get() && this.statsRetries > 0) {
                if (System.nanoTime() >= this.nextStatsTime) {
                    callTrace.record(0, 0, "sdk.stats_timeout", "event");
                    return;
                }
                this.statsRetries--;
                try {
                    peerConnection.getStats(new StatsCallback(this, 20, callTrace));
                } catch (Throwable th) {
                    callTrace.record(0, 0, "sdk.stats_timeout", "event");
                }
            }
        }
    }

    public final void sendStatus() {
        DataChannel dataChannel = this.dataChannel;
        if (dataChannel != null && dataChannel.state() == DataChannel.State.OPEN) {
            // Sends only on an open channel with less than 1024 bytes buffered; a failed send
            // leaves the last value unchanged, so the next call tries again.
            if (dataChannel.bufferedAmount() < 1024L) {
                CallMediaController callMediaController = this.callbacks.audioSession;
                if (callMediaController == null) {
                    return;
                }
                CallMediaController currentController = this.callbacks.audioSession;
                boolean muted = currentController != null && currentController.localMuted;
                boolean cameraReady = callMediaController.cameraReady;
                boolean paused = callMediaController.paused;
                boolean stopping = callMediaController.stopping;
                boolean failed = callMediaController.failed;
                // flag is 1 when muted or when the camera is ready and not paused. limit is 0 when
                // not ready, 2 when paused and 1 when running. mode sets bit 2 for ready and
                // failed and bit 1 for stopping. For example, ready, paused, not muted, not failed
                // and stopping give flag 0, limit 2 and mode 1.
                int flag = (!muted && (!cameraReady || paused)) ? 0 : 1;
                int limit = !cameraReady ? 0 : paused ? 2 : 1;
                int mode = ((cameraReady && failed) ? 2 : 0) | (stopping ? 1 : 0);
                boolean flagSet = flag == 1;
                if (!Objects.equals(this.lastSentFlag, flagSet) && sendFlag(dataChannel, 1, flag)) {
                    this.lastSentFlag = flagSet;
                }
                Integer sentLimit = this.lastSentLimit;
                if ((sentLimit == null || sentLimit.intValue() != limit) && sendFlag(dataChannel, 2, limit)) {
                    this.lastSentLimit = limit;
                }
                Integer sentMode = this.lastSentMode;
                if ((sentMode == null || sentMode.intValue() != mode) && sendFlag(dataChannel, 3, mode)) {
                    this.lastSentMode = mode;
                }
            }
        }
    }

    public final void release() {
        VideoCaptureController videoCaptureController;
        // compareAndSet lets only the first caller proceed; later calls return at once.
        if (!this.released.compareAndSet(false, true)) {
            return;
        }
        CallMediaController callMediaController = this.callbacks.audioSession;
        if (callMediaController != null) {
            videoCaptureController = callMediaController.manager;
        } else {
            videoCaptureController = null;
        }
        // Capture is flushed only when a media controller is attached.
        if (videoCaptureController != null) {
            videoCaptureController.flush();
        }
        // Capture stops and the lease is released before teardown is queued on executor.
        this.owner.release();
        this.executor.execute(new CallTeardownTask(this, 2));
    }

    /**
     * Drops work after release; a throw from execute, including a rejection, is swallowed, and the
     * task then never runs.
     */
    public final void runOnExecutor(ValueSupplier valueSupplier) {
        if (this.released.get()) {
            return;
        }
        try {
            this.executor.execute(new DispatchTask(this, 3, valueSupplier));
        } catch (Throwable ignored) {
        }
    }

    /**
     * Screen share keeps resolution at 15 fps with no bitrate cap and priorities 3 and 4.0. Camera
     * use is balanced at min(30, configured fps, or 30 with no config), with the configured
     * bitrate cap and priorities 1 and 1.0. For example, a configured 60 fps gives 30. Any
     * failure, including setParameters returning false, is recorded and swallowed.
     */
    public final void setDegradationPreference(RtpSender rtpSender, boolean screenShare) {
        if (rtpSender == null) {
            return;
        }
        try {
            RtpParameters parameters = rtpSender.getParameters();
            parameters.degradationPreference = screenShare ? RtpParameters.DegradationPreference.MAINTAIN_RESOLUTION
                    : RtpParameters.DegradationPreference.BALANCED;
            for (RtpParameters.Encoding encoding : parameters.encodings) {
                VideoSendLimit videoSendLimit = this.config;
                encoding.maxFramerate = screenShare ? Integer.valueOf(15)
                        : Integer.valueOf(Math.min(30, videoSendLimit != null ? videoSendLimit.maxFramerate : 30));
                Integer maxBitrate = null;
                if (!screenShare && videoSendLimit != null) {
                    maxBitrate = videoSendLimit.maxBitrateBps;
                }
                encoding.maxBitrateBps = maxBitrate;
                encoding.networkPriority = screenShare ? 3 : 1;
                encoding.bitratePriority = screenShare ? 4.0 : 1.0;
            }
            if (!rtpSender.setParameters(parameters)) {
                throw new IllegalStateException("Check failed.");
            }
        } catch (Throwable th) {
            CallTrace callTrace = this.metrics;
            if (callTrace != null) {
                callTrace.record(0, 0, "video.screen_tune_failed", "event");
            }
        }
    }

    /**
     * Keeps video transceivers that are not stopped and have a non-empty mid, which WebRTC assigns
     * only after negotiation; the list is empty when there is no connection.
     */
    public final ArrayList getVideoTransceivers() {
        Iterable<RtpTransceiver> iterable;
        PeerConnection peerConnection = this.peerConnection;
        if (peerConnection != null) {
            iterable = peerConnection.getTransceivers();
        } else {
            iterable = null;
        }
        if (iterable == null) {
            iterable = Collections.emptyList();
        }
        ArrayList arrayList = new ArrayList();
        for (RtpTransceiver rtpTransceiver : iterable) {
            if (rtpTransceiver.getMediaType() == MediaStreamTrack.MediaType.MEDIA_TYPE_VIDEO) {
                String mid = rtpTransceiver.getMid();
                if (mid != null && mid.length() != 0 && !rtpTransceiver.isStopped()) {
                    arrayList.add(rtpTransceiver);
                }
            }
        }
        return arrayList;
    }

    /**
     * Clears all three capture flags through the manager; it does nothing when no media controller
     * is attached.
     */
    public final void resetState() {
        VideoCaptureController videoCaptureController;
        CallMediaController callMediaController = this.callbacks.audioSession;
        if (callMediaController != null) {
            videoCaptureController = callMediaController.manager;
        } else {
            videoCaptureController = null;
        }
        if (videoCaptureController != null) {
            videoCaptureController.updateCaptureState(false, false, false);
        }
    }
}

/*
 * Owns local video capture for a call: a video source and track, created once from the
 * PeerConnectionFactory and fed by a camera or by screen capture. Camera decisions follow a
 * CallGate whose generation counter rises on each relevant state change, and a camera start is
 * keyed by the generation it began under. Work is posted to a single-thread executor with an
 * unbounded queue, which runs starts and stops one at a time in posting order. dispose ends the
 * gate and queues a final stop, while state changes are reported to the AudioRouteCallback and the
 * screen-share listener.
 */
package app.call2;

import android.content.Context;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

import capture.CameraCapturerObserver;
import media.effect.DispatchRunnable;
import org.webrtc.Camera1Enumerator;
import org.webrtc.Camera2Enumerator;
import org.webrtc.CameraEnumerator;
import org.webrtc.CameraVideoCapturer;
import org.webrtc.CapturerObserver;
import org.webrtc.EglBase;
import org.webrtc.MediaStreamTrack;
import org.webrtc.PeerConnectionFactory;
import org.webrtc.ScreenCapturerAndroid;
import org.webrtc.SurfaceTextureHelper;
import org.webrtc.VideoCapturer;
import org.webrtc.VideoSource;
import org.webrtc.VideoTrack;
import share.ScreenShareStateListener;
import threads.NamedDaemonThreadFactory;

public final class VideoCaptureController {

    public final Context context;
    public final PeerConnectionFactory factory;
    public final EglBase.Context eglContext;
    public final CallTrace eventLogger;
    public final AudioRouteCallback listener;
    public final VideoSource frameSource;
    public final VideoTrack localTrack;
    public final CallGate captureState;

    /**
     * Single worker fed by the queue below, so posted tasks never run concurrently.
     */
    public final ExecutorService executor;
    /**
     * Set once by dispose. post drops any work after that.
     */
    public final AtomicBoolean disposed;
    /** Work posted to executor and not yet started; a close empties it. */
    public final java.util.concurrent.LinkedBlockingQueue<Runnable> queue = new java.util.concurrent.LinkedBlockingQueue<>();

    public of.a_2 initialAction;

    /**
     * Together with screenSharing this decides camera use: the camera may run unless active is
     * true and screenSharing is false.
     */
    public volatile boolean active;
    public boolean screenSharing;
    public boolean screenStarted;
    public boolean fullscreenRequested;
    public boolean frontFacing;
    public boolean capturing;
    /**
     * Output format restored when screen share stops. It starts at 1280x720.
     */
    public int width;
    public int height;

    public CameraVideoCapturer cameraCapturer;
    public SurfaceTextureHelper cameraTextureHelper;
    public ScreenCapturerAndroid screenCapturer;
    public SurfaceTextureHelper screenTextureHelper;
    public VideoTrack videoTrack;
    public VideoSource videoSource;
    public volatile long generation;
    public xe.e_2 lastFlags;
    /**
     * Gate generation the running camera was started for. It is null whenever the camera is
     * stopped.
     */
    public Long pendingRequestId;
    public volatile Long lastSeq;
    public of.a_2 pendingStop;
    public AudioRouteCallback stateListener;
    public ScreenShareStateListener listener2;
    public Integer sinkCount;

    public VideoCaptureController(Context context, PeerConnectionFactory peerFactory, EglBase.Context eglContext, CallTrace eventLogger, AudioRouteCallback listener) {
        this.executor = new java.util.concurrent.ThreadPoolExecutor(1, 1, 0L, java.util.concurrent.TimeUnit.MILLISECONDS, this.queue, new NamedDaemonThreadFactory(12));
        this.disposed = new AtomicBoolean(false);
        this.frontFacing = true;
        this.width = 1280;
        this.height = 720;
        this.initialAction = new IdleVideoAction(0);
        this.factory = peerFactory;
        this.context = context;
        this.eglContext = eglContext;
        this.eventLogger = eventLogger;
        this.listener = listener;
        VideoSource createVideoSource = peerFactory.createVideoSource(false);
        this.frameSource = createVideoSource;
        CallGate callGate = new CallGate();
        // The gate starts accepted at generation 1.
        callGate.accepted = true;
        callGate.generation = 1L;
        this.captureState = callGate;
        VideoTrack createVideoTrack = peerFactory.createVideoTrack("polymorph-v2-video", createVideoSource);
        this.localTrack = createVideoTrack;
        // The track is created disabled, and the source is adapted to 1280x720 at 30 fps.
        createVideoTrack.setEnabled(false);
        createVideoSource.adaptOutputFormat(1280, 720, 30);
    }

    // Scales the size down to fit 1920x1080 (either orientation), keeping both sides even and at least 2.
    public static lang.Pair2 computeCaptureSize(int i, int i2) {
        if (i < 2) {
            i = 2;
        }
        if (i2 < 2) {
            i2 = 2;
        }
        double max = Math.max(i, i2);
        double min2 = Math.min(i, i2);
        // Example: 3000x2000 gives scale min(1, 0.64, 0.54) = 0.54 and so 1620x1080. A 640x480
        // input keeps scale 1, so it is only evened.
        double min3 = Math.min(1.0d, Math.min(1920.0d / max, 1080.0d / min2));
        double d = i * min3;
        // & -2 clears the low bit, rounding down to an even number, so 641 becomes 640.
        int i3 = (((int) d) & (-2));
        int i4 = i3 < 2 ? 2 : i3;
        double d2 = i2 * min3;
        int i5 = (((int) d2) & (-2));
        int i6 = i5 < 2 ? 2 : i5;
        return new lang.Pair2(Integer.valueOf(i4), Integer.valueOf(i6));
    }

    /**
     * Records the failure with code 1, advances the gate with the failed request's generation j,
     * and queues a TimerCallable on the executor.
     */
    public static final void reportCaptureFailure(VideoCaptureController videoCaptureController, long j) {
        CallTrace callTrace = videoCaptureController.eventLogger;
        if (callTrace != null) {
            callTrace.record(0, 1, "video.capture_failed", "event");
        }
        videoCaptureController.captureState.advance(j);
        videoCaptureController.post(new TimerCallable(videoCaptureController, 2));
    }

    /**
     * Dropped after dispose. Exceptions from execute, such as rejection after shutdown, are
     * swallowed.
     */
    public final void post(kotlin.jvm.functions.Function0 valueSupplier) {
        if (this.disposed.get()) {
            return;
        }
        try {
            this.executor.execute(new DispatchRunnable(this, 28, valueSupplier));
        } catch (Throwable unused) {
        }
    }

    /**
     * Runs the camera only when camera use is allowed and the gate is ready, keyed by the gate
     * generation. It restarts when that key changes or when a key exists without a capturer.
     */
    public final void startCamera() {
        String str;
        CameraEnumerator enumerator;
        Long requestId = null;
        // requestId stays null unless camera use is allowed and the gate is ready, and null leads
        // to a stop.
        if (!this.active || this.screenSharing) {
            CallGate callGate = this.captureState;
            synchronized (callGate) {
                if (callGate.isReady()) {
                    requestId = Long.valueOf(callGate.generation);
                }
            }
        }
        updateStatus();
        // Does nothing when the same generation already has a live capturer. Any change stops the
        // old capturer first.
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.pendingRequestId, requestId) || (requestId != null && this.cameraCapturer == null)) {
            stopCamera();
            if (requestId != null && !this.disposed.get()) {
                // Rechecked after stopCamera, so a gate change in between skips the start.
                if (this.captureState.isCurrent(requestId.longValue())) {
                    this.pendingRequestId = requestId;
                    try {
                        if (Camera2Enumerator.isSupported(this.context)) {
                            enumerator = new Camera2Enumerator(this.context);
                        } else {
                            enumerator = new Camera1Enumerator(true);
                        }
                        String[] strArr = enumerator.getDeviceNames();
                        int length = strArr.length;
                        int i = 0;
                        // Picks the first device whose facing matches frontFacing and falls back
                        // to the first device. With no devices it throws camera_unavailable, which
                        // the catch below handles.
                        while (true) {
                            if (i >= length) {
                                str = null;
                                break;
                            }
                            str = strArr[i];
                            if (enumerator.isFrontFacing(str) == this.frontFacing) {
                                break;
                            } else {
                                i++;
                            }
                        }
                        if (str == null) {
                            String[] strArr2 = enumerator.getDeviceNames();
                            str = strArr2.length != 0 ? strArr2[0] : null;
                            if (str == null) {
                                throw new IllegalStateException("camera_unavailable");
                            }
                        }
                        // frontFacing is updated to the device actually chosen, so a fallback
                        // flips it.
                        this.frontFacing = enumerator.isFrontFacing(str);
                        CameraVideoCapturer createCapturer = enumerator.createCapturer(str, new CameraEventsListener(this, requestId));
                        if (createCapturer == null) {
                            throw new IllegalArgumentException("Required value was null.");
                        }
                        this.cameraCapturer = createCapturer;
                        SurfaceTextureHelper surfaceTextureHelper = SurfaceTextureHelper.create("polymorph-v2-camera-texture", this.eglContext);
                        if (surfaceTextureHelper == null) {
                            throw new IllegalArgumentException("Required value was null.");
                        }
                        this.cameraTextureHelper = surfaceTextureHelper;
                        CapturerObserver capturerObserver = this.frameSource.getCapturerObserver();
                        AtomicBoolean atomicBoolean = new AtomicBoolean(true);
                        createCapturer.initialize(surfaceTextureHelper, this.context, new CameraCapturerObserver(this, requestId, capturerObserver, atomicBoolean));
                        // Capture is requested at 1280x720, 30 fps.
                        createCapturer.startCapture(1280, 720, 30);
                        return;
                    } catch (Exception unused) {
                        CallTrace callTrace = this.eventLogger;
                        if (callTrace != null) {
                            callTrace.record(0, 2, "video.capture_failed", "event");
                        }
                        this.captureState.advance(requestId.longValue());
                        stopCamera();
                        return;
                    }
                }
            }
        }
    }

    /**
     * The first flag means the gate is accepted, open and permitted (connected) but not yet ready,
     * while camera use is allowed. The second flag means screen capture started while active. The
     * listener fires only when the pair differs from the last one reported.
     */
    public final void updateStatus() {
        boolean z;
        CallGate callGate = this.captureState;
        synchronized (callGate) {
            z = callGate.accepted && !callGate.ended && !callGate.cancelled && callGate.connected && !callGate.isReady();
        }
        Boolean bool = z && (!this.active || this.screenSharing);
        Boolean bool2 = this.active && this.screenStarted;
        xe.e_2 pair2 = new xe.e_2(bool, bool2);
        if (kotlin.jvm.internal.Intrinsics.areEqual(this.lastFlags, pair2)) {
            return;
        }
        this.lastFlags = pair2;
        AudioRouteCallback audioRouteCallback = this.stateListener;
        if (audioRouteCallback != null) {
            audioRouteCallback.invoke(bool, bool2);
        }
    }

    /**
     * Ending the gate makes syncCaptureState and updateCaptureState ignore later changes.
     */
    public final void flush() {
        this.captureState.end();
    }

    /**
     * Runs once: later posts are dropped, the gate ends, and the executor stops screen share and
     * camera as its last work before it shuts down.
     */
    public final void dispose() {
        // compareAndSet ensures only the first call proceeds.
        if (!this.disposed.compareAndSet(false, true)) {
            return;
        }
        flush();
        try {
            // Executed directly because post would drop it now that disposed is true. It queues
            // behind work already posted.
            this.executor.execute(() -> {
                stopScreenShare();
                stopCamera();
            });
        } catch (Throwable ignored) {
        }
        // shutdown lets tasks already queued, including this final stop, finish.
        this.executor.shutdown();
    }

    /**
     * Clears the request key and the capture flags, then releases the capturer and texture helper.
     * Each release step swallows its own failure so the next step still runs.
     */
    public final void stopCamera() {
        boolean z;
        this.pendingRequestId = null;
        this.lastSeq = null;
        this.capturing = false;
        if (!this.active || this.screenSharing) {
            z = false;
        } else {
            z = true;
        }
        // The local track stays enabled only when active is true and screenSharing is false.
        this.localTrack.setEnabled(z);
        VideoCapturer cameraVideoCapturer = this.cameraCapturer;
        if (cameraVideoCapturer != null) {
            try {
                cameraVideoCapturer.stopCapture();
            } catch (Throwable th) {
            }
            try {
                cameraVideoCapturer.dispose();
            } catch (Throwable th2) {
            }
        }
        this.cameraCapturer = null;
        // The source's observer is told capture stopped only when the track is being disabled.
        if (!z) {
            this.frameSource.getCapturerObserver().onCapturerStopped();
        }
        SurfaceTextureHelper surfaceTextureHelper = this.cameraTextureHelper;
        if (surfaceTextureHelper != null) {
            surfaceTextureHelper.dispose();
        }
        this.cameraTextureHelper = null;
        // The listener receives enabled-and-gate-accepted together with the current facing.
        this.listener.invoke(Boolean.valueOf(z && this.captureState.isAccepted()), Boolean.valueOf(this.frontFacing));
    }

    public final void stopScreenShare() {
        // Nothing to stop when not active and no screen capturer exists.
        if (!this.active && this.screenCapturer == null) {
            return;
        }
        this.generation++;
        boolean z2 = this.screenSharing;
        this.active = false;
        this.screenSharing = false;
        this.screenStarted = false;
        ScreenCapturerAndroid screenCapturerAndroid = this.screenCapturer;
        if (screenCapturerAndroid != null) {
            try {
                screenCapturerAndroid.stopCapture();
            } catch (Throwable th) {
            }
            try {
                screenCapturerAndroid.dispose();
            } catch (Throwable th2) {
            }
        }
        this.screenCapturer = null;
        SurfaceTextureHelper surfaceTextureHelper = this.screenTextureHelper;
        if (surfaceTextureHelper != null) {
            surfaceTextureHelper.dispose();
        }
        this.screenTextureHelper = null;
        // pendingStop is taken and cleared before it runs, so it runs at most once per stop.
        of.a_2 valueSupplier = this.pendingStop;
        this.pendingStop = null;
        // The gate's hasMedia is recomputed now that active and screenSharing are false.
        syncCaptureState();
        // Both branches end by running pendingStop, restarting the camera and refreshing the
        // status flags.
        if (z2) {
            MediaStreamTrack mediaStreamTrack = this.videoTrack;
            if (mediaStreamTrack != null) {
                mediaStreamTrack.setEnabled(false);
            }
            ScreenShareStateListener shareListener = this.listener2;
            if (shareListener != null) {
                shareListener.onStateChanged(Boolean.FALSE, Boolean.TRUE, null);
            }
            if (valueSupplier != null) {
                valueSupplier.a();
            }
            startCamera();
            updateStatus();
            return;
        }
        // Otherwise the source goes back to width x height at 30 fps and the local track is
        // disabled before the listeners hear false.
        this.frameSource.adaptOutputFormat(this.width, this.height, 30);
        this.localTrack.setEnabled(false);
        ScreenShareStateListener shareListener2 = this.listener2;
        if (shareListener2 != null) {
            Boolean bool = Boolean.FALSE;
            shareListener2.onStateChanged(bool, bool, null);
        }
        AudioRouteCallback audioRouteCallback = this.listener;
        Boolean bool2 = Boolean.FALSE;
        audioRouteCallback.invoke(bool2, Boolean.valueOf(this.frontFacing));
        if (valueSupplier != null) {
            valueSupplier.a();
        }
        startCamera();
        updateStatus();
    }

    /**
     * hasMedia is true only when fullscreen is requested, active is true and screen sharing is on.
     * The generation rises only on a real change and never after the gate ended.
     */
    public final void syncCaptureState() {
        boolean z;
        CallGate callGate = this.captureState;
        if (this.fullscreenRequested && this.active && this.screenSharing) {
            z = true;
        } else {
            z = false;
        }
        synchronized (callGate) {
            if (callGate.ended || callGate.hasMedia == z) {
                return;
            }
            callGate.hasMedia = z;
            callGate.generation++;
        }
    }

    /**
     * Camera permission is read fresh on each call and stored as connected, and the generation
     * rises only when a field differs.
     */
    public final void updateCaptureState(boolean active, boolean remoteReady, boolean localReady) {
        // checkSelfPermission returns 0 (PERMISSION_GRANTED) when the permission is held.
        boolean permitted = this.context.checkSelfPermission("android.permission.CAMERA") == 0;
        CallGate callGate = this.captureState;
        synchronized (callGate) {
            if (!callGate.ended && (callGate.active != active || callGate.remoteReady != remoteReady || callGate.localReady != localReady || callGate.connected != permitted)) {
                callGate.active = active;
                callGate.remoteReady = remoteReady;
                callGate.localReady = localReady;
                callGate.connected = permitted;
                callGate.generation++;
            }
        }
        // A task is posted on each call, even without a change, carrying the flags as bits: active
        // 1, remoteReady 2, localReady 4, permitted 8. For example, active and permitted give 9.
        post(new CameraGateUpdate(this, (active ? 1 : 0) | (remoteReady ? 2 : 0) | (localReady ? 4 : 0) | (permitted ? 8 : 0)));
    }
}

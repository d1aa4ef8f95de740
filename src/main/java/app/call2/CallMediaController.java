/*
 * Keeps a call's local and remote video state and a set of status flags, and forwards capture
 * commands to its VideoCaptureController by posting tasks to it. The constructor creates that
 * controller and points its callbacks back at this object, so capture events come back here. Work
 * that must leave the caller's thread goes through postTask on the shared executor, and a rejected
 * task falls back to its failure callback. Closing is staged: callbacks wait in pending until
 * finishClose marks the controller closed and runs each of them.
 */
package app.call2;

import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.RejectedExecutionException;

import org.webrtc.EglBase;
import org.webrtc.PeerConnectionFactory;
import org.webrtc.VideoTrack;

import app.reply.TaskRunnable;
import callbacks.QuaternaryFunction;
import callbacks.ValueSupplier;
import handlers.TraceListener;

public final class CallMediaController extends ScreenShareState {
    public PeerTrackTask listener;
    public QuaternaryFunction callback;
    public TrackCallback camera;
    public final ExecutorService executor;
    public final VideoCaptureController manager;
    public VideoTrack localVideo;
    public VideoTrack remoteVideo;
    public Object stateToken;
    public boolean remoteHidden;
    public boolean localMuted;
    public boolean localHidden;
    public volatile boolean cameraReady;
    public volatile boolean paused;
    public volatile boolean ended;
    public volatile boolean failed;
    public volatile boolean screenSharing;
    public volatile boolean hasRemote;
    public volatile boolean stopping;
    public volatile boolean switching;
    public boolean active;
    public volatile boolean starting;
    public volatile long lastEventTime;
    public volatile boolean tuned;
    /**
     * Callbacks of type ValueSupplier that wait for the close to finish; finishClose reads and
     * clears the list under this object's monitor.
     */
    public final ArrayList pending;
    /** Teardown steps queued on the executor and not yet run. */
    public final java.util.concurrent.atomic.LongAdder pendingTasks = new java.util.concurrent.atomic.LongAdder();
    /** closing is set by the first close request; closed once finishClose has run. */
    public volatile boolean closed;
    public volatile boolean closing;
    /** Per-session state, cleared on close. */
    public Object source, firstTarget, secondTarget, pendingState, lastState;
    public boolean attached, configured, prepared, streaming, audioStarted, videoStarted;
    /** Second flag of the last capture report. */
    public volatile boolean captureFailed;
    /** Screen-share progress: whether it carries video, when it started and whether it was announced. */
    public volatile boolean screenShareVideo;
    public volatile boolean screenShareNotified;
    public volatile long screenShareStartedAt;
    public CallVideoTextureRenderer screenSink;

    /**
     * Last step of a close, run on executor after the capture teardown: marks the controller
     * closed, then runs the callbacks that waited in pending.
     */
    public final void finishClose() {
        // The list is copied and cleared while the lock is held, so each waiting callback runs
        // once, and the callbacks then run after the lock is released.
        ArrayList waiting;
        synchronized (this) {
            this.closed = true;
            waiting = new ArrayList(this.pending);
            this.pending.clear();
        }
        for (Object callback : waiting) {
            ((ValueSupplier) callback).invoke();
        }
    }

    /**
     * Sends the current media state to callback, if one is set: the manager's local track, or null
     * while localHidden is set, then localVideo, localMuted and active.
     */
    public final void notifyState() {
        QuaternaryFunction quaternaryFunction = this.callback;
        if (quaternaryFunction != null) {
            quaternaryFunction.invoke(this.localHidden ? null : this.manager.localTrack, this.localVideo, this.localMuted, this.active);
        }
    }

    /**
     * When the executor rejects the task, onFail runs at once on the calling thread instead.
     */
    public final void postTask(VideoTrackBinder videoTrackBinder, QuaternaryFunction task, ValueSupplier onFail) {
        try {
            this.executor.execute(new TaskRunnable(task, this, videoTrackBinder, onFail, 8));
        } catch (RejectedExecutionException e) {
            onFail.invoke();
        }
    }

    /**
     * The state changes only when capture has not ended and either the requested value differs or
     * a cancel is pending. For example, active=true, cancelled=false and enabled=true leave the
     * state and its generation unchanged. A TimerCallable is posted in every case.
     */
    public final void setPaused(boolean enabled) {
        VideoCaptureController videoCaptureController = this.manager;
        CallGate captureState = videoCaptureController.captureState;
        synchronized (captureState) {
            if (!captureState.ended && (captureState.active != enabled || captureState.cancelled)) {
                captureState.active = enabled;
                captureState.cancelled = false;
                captureState.generation += 1L;
            }
        }
        videoCaptureController.post(new TimerCallable(videoCaptureController, 0));
    }

    /**
     * Once the manager is disposed, nothing is posted and onFail runs only for a non-null intent,
     * so the null intent from stopCamera is dropped without a callback.
     */
    public final void startCapture(Intent intent, ValueSupplier onFail) {
        VideoCaptureController videoCaptureController = this.manager;
        if (!videoCaptureController.disposed.get()) {
            videoCaptureController.post(new ScreenShareTask(intent, videoCaptureController, onFail, 0));
        } else if (intent != null) {
            onFail.invoke();
        }
    }

    public final void updateState(boolean first, boolean second, boolean third) {
        this.manager.updateCaptureState(first, second, third);
    }

    public static void stopCamera(CallMediaController callMediaController) {
        // Passes a null intent, which startCapture hands to ScreenShareTask while the manager is
        // not disposed.
        callMediaController.startCapture(null, new unnamed.MediaCapabilityProvider(25));
    }

    public CallMediaController(Context context, PeerConnectionFactory peerConnectionFactory, EglBase.Context eglContext, ExecutorService executorService, CallTrace callTrace) {
        this.executor = executorService;
        // The manager is built first because the next lines fill in its callback fields; active
        // starts out true.
        this.manager = new VideoCaptureController(context, peerConnectionFactory, eglContext, callTrace, new AudioRouteCallback(this, callTrace, 0));
        this.active = true;
        this.manager.initialAction = new ServiceTask(this, 0);
        this.manager.listener2 = new TraceListener(this, 1, callTrace);
        this.manager.stateListener = new AudioRouteCallback(this, callTrace, 1);
        this.pending = new ArrayList();
    }
}

/*
 * Routes WebRTC video tracks to three texture renderers (local, remote and screen) and to an
 * optional camera-off view, based on flags read from the call media controller. The constructor
 * builds the renderers and gives the controller a bindVideo reference through postTask. bindVideo2
 * copies controller flags into volatile fields and routes each track, sending null everywhere once
 * disposed. dispose acts once: it notifies the owner, detaches the view and resets controller
 * state; release, on the main thread only, also frees the renderers. getStats reports the cached
 * flags and renderer texture info.
 */
package app.call2;

import android.os.Handler;
import android.os.Looper;

import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import app.camera.util.SwitchTask;
import callbacks.UnaryFunction;
import collections.MapUtils;
import diagnostics.Analytics;
import kotlin.jvm.internal.Intrinsics;
import functions.Lambda;
import io.flutter.view.d0_2;
import lang.Pair2;
import org.webrtc.VideoTrack;
import unnamed.MediaCapabilityProvider;

public final class VideoTrackBinder {
    /**
     * These volatile flags are written by bindVideo2 and read by getStats, so stats reflect the
     * latest binding pass.
     */
    public volatile boolean enabled;
    public volatile boolean remoteEnabled;
    public volatile boolean screen;
    public volatile boolean screenActive;
    public volatile boolean screenSection;
    public volatile boolean remoteScreenSection;
    public volatile boolean remoteCameraPaused;
    public volatile boolean remoteScreenPaused;
    /**
     * Cleared by clearRenderer, which hands the detached view to a PeerTask posted through the
     * controller.
     */
    public volatile CameraOffView videoSink;
    public final CallMediaController config;
    public final d0_2 eventSink;
    public final Lambda owner;
    public final CallVideoTextureRenderer localSink;
    public final CallVideoTextureRenderer remoteSink;
    public final CallVideoTextureRenderer screenSink;
    public final Handler mainHandler;
    /**
     * Makes dispose run only once and forces every later binding pass to route null tracks.
     */
    public final AtomicBoolean disposed;
    public volatile boolean front;

    public VideoTrackBinder(CallMediaController callConfig, d0_2 sink, UnaryFunction unaryFunction) {
        this.config = callConfig;
        this.eventSink = sink;
        this.owner = (Lambda) unaryFunction;
        this.localSink = new CallVideoTextureRenderer(sink);
        CallVideoTextureRenderer renderer;
        // If a later renderer fails to build, the ones already built are released before the
        // exception propagates.
        try {
            renderer = new CallVideoTextureRenderer(sink);
        } catch (Exception e) {
            this.localSink.release();
            throw e;
        }
        this.remoteSink = renderer;
        CallVideoTextureRenderer renderer2;
        try {
            renderer2 = new CallVideoTextureRenderer(sink);
        } catch (Exception e2) {
            this.localSink.release();
            this.remoteSink.release();
            throw e2;
        }
        this.screenSink = renderer2;
        this.mainHandler = new Handler(Looper.getMainLooper());
        this.disposed = new AtomicBoolean(false);
        this.front = true;
        callConfig.postTask(this, new VideoTrackSwapper(4, this, VideoTrackBinder.class, "bindVideo", "bindVideo(Lorg/webrtc/VideoTrack;Lorg/webrtc/VideoTrack;ZZ)V", 0, 0, 0)::f, new MediaCapabilityProvider(25));
    }

    public static final void bindVideo2(VideoTrackBinder videoTrackBinder, VideoTrack videoTrack, VideoTrack videoTrack2, boolean z, boolean z2) {
        // Controller flags are cached first, so getStats reports the state this pass used.
        videoTrackBinder.screen = videoTrackBinder.config.cameraReady;
        videoTrackBinder.screenActive = videoTrackBinder.config.switching;
        videoTrackBinder.screenSection = videoTrackBinder.config.ended;
        videoTrackBinder.remoteScreenSection = videoTrackBinder.config.switching && videoTrackBinder.config.screenSharing;
        videoTrackBinder.remoteCameraPaused = videoTrackBinder.config.hasRemote;
        videoTrackBinder.remoteScreenPaused = videoTrackBinder.config.tuned;
        // The local track is shown only when not disposed, the enable argument is true and z3 is
        // false; for example, cameraReady=true with paused=false gives null.
        boolean z3 = videoTrackBinder.screen && !videoTrackBinder.config.paused;
        videoTrackBinder.localSink.setTrack(videoTrackBinder.disposed.get() ? null : !z ? null : z3 ? null : videoTrack);
        // The remote renderer gets the second track only while the controller reports starting.
        videoTrackBinder.remoteSink.setTrack(videoTrackBinder.disposed.get() ? null : videoTrackBinder.config.starting ? videoTrack2 : null);
        // The screen renderer shows the controller's remoteVideo only when both switching and
        // screenSharing are set.
        VideoTrack videoTrack3 = videoTrackBinder.disposed.get() ? null : videoTrackBinder.remoteScreenSection ? videoTrackBinder.config.remoteVideo : null;
        videoTrackBinder.screenSink.setTrack(videoTrack3);
        CameraOffView cameraOffView = videoTrackBinder.videoSink;
        if (cameraOffView != null) {
            // The view prefers the screen track and falls back to the remote track, under the same
            // disposed and starting rules.
            VideoTrack videoTrack4 = videoTrack3 == null ? videoTrackBinder.disposed.get() ? null : videoTrackBinder.config.starting ? videoTrack2 : null : videoTrack3;
            VideoTrack videoTrack5 = cameraOffView.track;
            // Sinks move only on an actual change: the old track loses the view, the new one gains
            // it, and a task posted on the view's handler receives the new track, possibly null.
            if (videoTrack5 != videoTrack4) {
                if (videoTrack5 != null) {
                    videoTrack5.removeSink(cameraOffView);
                }
                cameraOffView.track = videoTrack4;
                if (videoTrack4 != null) {
                    videoTrack4.addSink(cameraOffView);
                }
                cameraOffView.mainHandler.post(new CameraOffViewTask(cameraOffView, 1, videoTrack4));
            }
        }
        // The enable and front arguments are stored after the renderers have been updated.
        videoTrackBinder.enabled = z;
        videoTrackBinder.front = z2;
        videoTrackBinder.remoteEnabled = videoTrackBinder.config.starting;
    }

    public final void dispose() {
        // Only the first call does anything; repeated dispose calls change nothing.
        if (this.disposed.compareAndSet(false, true)) {
            ((UnaryFunction) this.owner).invoke(this);
            clearRenderer();
            CallMediaController callConfig = this.config;
            callConfig.updateState(false, false, false);
            callConfig.postTask(this, null, new SwitchTask(this, 26));
        }
    }

    public final void release() {
        // Off the main thread, release frees nothing and only reports a failed check.
        if (Intrinsics.areEqual(Looper.myLooper(), Looper.getMainLooper())) {
            dispose();
            // dispose runs before the renderers are freed, so the owner is notified while they
            // still exist.
            this.localSink.release();
            this.remoteSink.release();
            this.screenSink.release();
            return;
        }
        Analytics.fail("Check failed.");
    }

    public final void clearRenderer() {
        if (!Intrinsics.areEqual(Looper.myLooper(), Looper.getMainLooper())) {
            Analytics.fail("Check failed.");
            return;
        }
        CameraOffView cameraOffView = this.videoSink;
        if (cameraOffView == null) {
            return;
        }
        // The field is cleared before posting, so a second call finds null and returns early.
        this.videoSink = null;
        // A rebind reference is sent only while not disposed, and the PeerTask carries the
        // detached view.
        this.config.postTask(
                this,
                !this.disposed.get()
                    ? new VideoTrackSwapper(
                    4,
                    this,
                    VideoTrackBinder.class,
                    "bindVideo",
                    "bindVideo(Lorg/webrtc/VideoTrack;Lorg/webrtc/VideoTrack;ZZ)V",
                    0,
                    0,
                    1
                )::f
                    : null,
                new PeerTask(cameraOffView, 9, this)
        );
    }

    public final Map getStats() {
        Map textureInfo = this.localSink.getTextureInfo();
        Pair2 pair = new Pair2("local", textureInfo);

        Map textureInfo2 = this.remoteSink.getTextureInfo();
        Pair2 pair2 = new Pair2("remote", textureInfo2);

        Pair2 pair3 = new Pair2("enabled", this.enabled);
        Pair2 pair4 = new Pair2("front", this.front);
        Pair2 pair5 = new Pair2("remote_enabled", this.remoteEnabled);
        Pair2 pair6 = new Pair2("screen", this.screen);

        // remote_screen is true only when switching is cached as set and either the remote screen
        // section or remote video is on.
        boolean z = this.screenActive && (this.remoteScreenSection || this.remoteEnabled);

        Pair2 pair7 = new Pair2("remote_screen", z);

        Map textureInfo3 = this.screenSink.getTextureInfo();
        Pair2 pair8 = new Pair2("screen_view", textureInfo3);

        Pair2 pair9 = new Pair2("screen_section", this.screenSection);
        Pair2 pair10 = new Pair2("remote_screen_section", this.remoteScreenSection);
        Pair2 pair11 = new Pair2("remote_camera_paused", this.remoteCameraPaused);
        Pair2 pair12 = new Pair2("remote_screen_paused", this.remoteScreenPaused);
        // The map has twelve entries, and the three renderer entries are nested texture info maps.
        return MapUtils.mapOf(new Pair2[]{pair, pair2, pair3, pair4, pair5, pair6, pair7, pair8, pair9, pair10, pair11, pair12});
    }
}

/*
 * Applies a screen-share change to a media controller, unless its manager is already disposed. It
 * updates the sharing flags and start time and logs a trace event. It gives the screen sink the
 * video track only while sharing with video, then fires the controller's listener and notifyState.
 */
package app.call2;

import android.os.SystemClock;

import org.webrtc.VideoTrack;

public final class ScreenShareUpdate implements Runnable {
    public final CallMediaController controller;
    public final boolean active;
    public final boolean withVideo;
    public final CallTrace trace;
    public final VideoTrack videoTrack;

    public ScreenShareUpdate(CallMediaController controller, boolean active, boolean withVideo, CallTrace trace, VideoTrack videoTrack) {
        this.controller = controller;
        this.active = active;
        this.withVideo = withVideo;
        this.trace = trace;
        this.videoTrack = videoTrack;
    }

    @Override
    public final void run() {
        CallMediaController controller = this.controller;
        boolean active = this.active;
        boolean withVideo = this.withVideo;
        CallTrace trace = this.trace;
        VideoTrack videoTrack = this.videoTrack;
        if (!controller.manager.disposed.get()) {
            controller.screenShareActive = active;
            int mode = 1;
            // Video counts only while sharing, so stopping clears it even if withVideo is true.
            controller.screenShareVideo = active && withVideo;
            if (active) {
                controller.screenShareStartedAt = SystemClock.elapsedRealtime();
            } else {
                // Stopping resets the notified flag and leaves the start time as it was.
                controller.screenShareNotified = false;
            }
            if (trace != null) {
                // Event value: 0 stopped, 1 sharing without video, 2 sharing with video.
                if (!active) {
                    mode = 0;
                } else if (withVideo) {
                    mode = 2;
                }
                trace.record(0, mode, "video.screen", "event");
            }
            CallVideoTextureRenderer sink = controller.screenSink;
            if (sink != null) {
                // The sink gets null when sharing stops or runs without video, so the track
                // reaches it only while sharing with video.
                sink.setTrack(!active || !withVideo ? null : videoTrack);
            }
            PeerTrackTask callback = controller.listener;
            if (callback != null) {
                // The listener runs before notifyState, with the flags above already updated.
                callback.invoke();
            }
            controller.notifyState();
        }
    }
}

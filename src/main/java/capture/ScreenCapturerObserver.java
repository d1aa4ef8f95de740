/*
 * Wraps a video source's capturer observer for one screen share attempt. It forwards every event
 * and, on a failed start, posts an end task tagged with this attempt's token through the
 * controller.
 */
package capture;

import app.call2.ScreenShareEndTask;
import app.call2.VideoCaptureController;
import org.webrtc.CapturerObserver;
import org.webrtc.VideoFrame;

/**
 * Observes the screen capturer of one share attempt (token): events go on to the source's
 * observer; a failed start ends that share through the controller.
 */
public final class ScreenCapturerObserver implements CapturerObserver {
    public final VideoCaptureController owner;
    /**
     * Identifies the share attempt that a failed start ends.
     */
    public final long token;
    public final CapturerObserver delegate;

    public ScreenCapturerObserver(VideoCaptureController owner, long token, CapturerObserver delegate) {
        this.owner = owner;
        this.token = token;
        this.delegate = delegate;
    }

    @Override
    public void onCapturerStarted(boolean success) {
        delegate.onCapturerStarted(success);
        if (!success) {
            // The end task carries this observer's token, so it targets only the attempt this
            // observer was created for.
            ScreenShareEndTask end = new ScreenShareEndTask(owner, token, 1);
            // Posted through owner rather than run here, so the end happens later instead of
            // inside the capturer's own callback.
            owner.post(() -> ((callbacks.ValueSupplier) end).invoke());
        }
    }

    @Override
    public void onCapturerStopped() {
        delegate.onCapturerStopped();
    }

    @Override
    public void onFrameCaptured(VideoFrame frame) {
        // Frames are forwarded with no gating; stopping them is up to the delegate.
        delegate.onFrameCaptured(frame);
    }
}

/*
 * Wraps a video source's capturer observer for one capture request. Every event goes on to the
 * delegate, but frames pass only while the shared forwarding flag is set. A failed start with a
 * request id is also reported to the controller.
 */
package capture;

import app.call2.VideoCaptureController;
import java.util.concurrent.atomic.AtomicBoolean;
import org.webrtc.CapturerObserver;
import org.webrtc.VideoFrame;

/**
 * Observes the camera capturer of one capture request: events go on to the video source's
 * observer, frames only until capture stops, and a failed start is reported to the controller.
 */
public final class CameraCapturerObserver implements CapturerObserver {
    public final VideoCaptureController owner;
    public final Long requestId;
    public final CapturerObserver delegate;
    /**
     * Shared with whoever built this observer; onCapturerStopped clears it, and frames are dropped
     * until it is set again elsewhere.
     */
    public final AtomicBoolean forwarding;

    public CameraCapturerObserver(VideoCaptureController owner, Long requestId, CapturerObserver delegate, AtomicBoolean forwarding) {
        this.owner = owner;
        this.requestId = requestId;
        this.delegate = delegate;
        this.forwarding = forwarding;
    }

    @Override
    public void onCapturerStarted(boolean success) {
        // The delegate always hears the start first, whether it succeeded or not.
        delegate.onCapturerStarted(success);
        // Without a request id there is nothing to report against, so the failure reaches only the
        // delegate.
        if (!success && requestId != null) {
            VideoCaptureController.reportCaptureFailure(owner, requestId);
        }
    }

    @Override
    public void onCapturerStopped() {
        // Cleared before the delegate hears the stop, so frames arriving during the stop are no
        // longer forwarded.
        forwarding.set(false);
        delegate.onCapturerStopped();
    }

    @Override
    public void onFrameCaptured(VideoFrame frame) {
        if (forwarding.get()) {
            delegate.onFrameCaptured(frame);
        }
    }
}

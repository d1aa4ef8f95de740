/*
 * Forwards camera failures from a WebRTC capturer to its VideoCaptureController, tagged with the
 * capture session id. Errors, disconnects and freezes each report a capture failure; opening,
 * closing and first-frame events are ignored.
 */
package app.call2;

import org.webrtc.CameraVideoCapturer;

public final class CameraEventsListener implements CameraVideoCapturer.CameraEventsHandler {
    public final Long sessionId;
    public final VideoCaptureController owner;

    public CameraEventsListener(VideoCaptureController owner, Long sessionId) {
        this.owner = owner;
        this.sessionId = sessionId;
    }

    @Override
    public final void onCameraOpening(String cameraName) {
        /* no-op */
    }

    @Override
    public final void onCameraError(String message) {
        // Unboxing the Long means sessionId must be non-null whenever a failure callback fires, or
        // a NullPointerException is thrown.
        long id = sessionId;
        VideoCaptureController.reportCaptureFailure(owner, id);
    }

    @Override
    public final void onCameraDisconnected() {
        long id = sessionId;
        VideoCaptureController.reportCaptureFailure(owner, id);
    }

    @Override
    public final void onCameraFreezed(String message) {
        long id = sessionId;
        VideoCaptureController.reportCaptureFailure(owner, id);
    }

    @Override
    public final void onCameraClosed() {
        /* no-op */
    }

    @Override
    public final void onFirstFrameAvailable() {
        /* no-op */
    }
}

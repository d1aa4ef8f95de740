// Stand-in for WebRTC's camera capturer interface, with the handler of camera events.
package org.webrtc;

public interface CameraVideoCapturer extends VideoCapturer {
    /** Told of a camera's opening, first frame, errors, freezes and closing. */
    interface CameraEventsHandler {
        void onCameraError(String errorDescription);

        void onCameraDisconnected();

        void onCameraFreezed(String errorDescription);

        void onCameraOpening(String cameraName);

        void onFirstFrameAvailable();

        void onCameraClosed();
    }
}

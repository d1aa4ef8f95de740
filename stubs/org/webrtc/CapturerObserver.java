// Stand-in for WebRTC's capturer observer: told when capture starts and stops and of each frame.
package org.webrtc;

public interface CapturerObserver {
    void onCapturerStarted(boolean success);

    void onCapturerStopped();

    void onFrameCaptured(VideoFrame frame);
}

// Stand-in for WebRTC's video capturer: a frame producer feeding a capturer observer.
package org.webrtc;

import android.content.Context;

public interface VideoCapturer {
    void initialize(SurfaceTextureHelper surfaceTextureHelper, Context applicationContext, CapturerObserver capturerObserver);

    void startCapture(int width, int height, int framerate);

    void stopCapture() throws InterruptedException;

    /**
     * Lacks WebRTC's changeCaptureFormat and isScreencast.
     */
    void dispose();
}

// Stand-in for WebRTC's camera capturer; the camera device is not opened here, so it runs the capture lifecycle and tells its observer and event handler.
package org.webrtc;

import android.content.Context;

public class CameraCapturer implements CameraVideoCapturer {
    public final String cameraName;
    private final CameraEventsHandler eventsHandler;
    private CapturerObserver capturerObserver;
    private SurfaceTextureHelper surfaceHelper;
    public int width;
    public int height;
    public int framerate;
    private boolean capturing;

    public CameraCapturer(String cameraName, CameraEventsHandler eventsHandler) {
        this.cameraName = cameraName;
        this.eventsHandler = eventsHandler;
    }

    @Override
    public synchronized void initialize(SurfaceTextureHelper surfaceTextureHelper, Context applicationContext, CapturerObserver capturerObserver) {
        this.surfaceHelper = surfaceTextureHelper;
        this.capturerObserver = capturerObserver;
    }

    @Override
    public synchronized void startCapture(int width, int height, int framerate) {
        if (capturerObserver == null) {
            throw new IllegalStateException("CameraCapturer must be initialized before startCapture.");
        }
        if (capturing) {
            return;
        }
        this.width = width;
        this.height = height;
        this.framerate = framerate;
        if (eventsHandler != null) {
            eventsHandler.onCameraOpening(cameraName);
        }
        surfaceHelper.setTextureSize(width, height);
        capturing = true;
        // Reports success with no camera opened, and no frame ever follows, so
        // onFirstFrameAvailable is never called; WebRTC reports only after its camera session
        // opens, or false on failure.
        capturerObserver.onCapturerStarted(true);
    }

    @Override
    public synchronized void stopCapture() {
        if (!capturing) {
            return;
        }
        capturing = false;
        capturerObserver.onCapturerStopped();
        if (eventsHandler != null) {
            eventsHandler.onCameraClosed();
        }
    }

    @Override
    public void dispose() {
        stopCapture();
    }
}

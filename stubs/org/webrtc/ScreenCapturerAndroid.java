// Stand-in for WebRTC's screen capturer; the projection is not opened here, it tracks the capture state and tells its observer.
package org.webrtc;

import android.content.Context;
import android.content.Intent;
import android.media.projection.MediaProjection;

public class ScreenCapturerAndroid implements VideoCapturer {
    /** The projection grant; opened by the native capturer, which is absent here. */
    public final Intent mediaProjectionPermissionResultData;
    private final MediaProjection.Callback mediaProjectionCallback;
    private SurfaceTextureHelper surfaceTextureHelper;
    private CapturerObserver capturerObserver;
    public int width;
    public int height;
    public int framerate;
    private boolean capturing;
    private boolean disposed;

    public ScreenCapturerAndroid(Intent mediaProjectionPermissionResultData, MediaProjection.Callback mediaProjectionCallback) {
        this.mediaProjectionPermissionResultData = mediaProjectionPermissionResultData;
        this.mediaProjectionCallback = mediaProjectionCallback;
    }

    private void checkNotDisposed() {
        if (disposed) {
            throw new RuntimeException("capturer is disposed.");
        }
    }

    public synchronized void initialize(SurfaceTextureHelper surfaceTextureHelper, Context applicationContext, CapturerObserver capturerObserver) {
        checkNotDisposed();
        if (capturerObserver == null) {
            throw new RuntimeException("capturerObserver not set.");
        }
        if (surfaceTextureHelper == null) {
            throw new RuntimeException("surfaceTextureHelper not set.");
        }
        this.surfaceTextureHelper = surfaceTextureHelper;
        this.capturerObserver = capturerObserver;
    }

    public synchronized void startCapture(int width, int height, int framerate) {
        checkNotDisposed();
        this.width = width;
        this.height = height;
        this.framerate = framerate;
        surfaceTextureHelper.setTextureSize(width, height);
        // No projection or virtual display is opened here, so no frames ever reach the observer,
        // unlike WebRTC's capturer.
        capturing = true;
        capturerObserver.onCapturerStarted(true);
    }

    public synchronized void stopCapture() {
        checkNotDisposed();
        if (capturing) {
            capturing = false;
            capturerObserver.onCapturerStopped();
            // The caller's callback is told onStop here; WebRTC's capturer unregisters it before
            // stopping the projection.
            mediaProjectionCallback.onStop();
        }
    }

    public synchronized void changeCaptureFormat(int width, int height, int framerate) {
        checkNotDisposed();
        this.width = width;
        this.height = height;
        this.framerate = framerate;
        if (capturing) {
            surfaceTextureHelper.setTextureSize(width, height);
        }
    }

    public synchronized void dispose() {
        disposed = true;
    }
}

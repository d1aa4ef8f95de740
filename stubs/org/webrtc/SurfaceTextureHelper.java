// Stand-in for WebRTC's surface texture helper; without a GL context it keeps a named thread and the texture size.
package org.webrtc;

import android.os.HandlerThread;

public class SurfaceTextureHelper {
    private final HandlerThread thread;
    public final EglBase.Context sharedContext;
    private volatile int width;
    private volatile int height;
    private volatile boolean disposed;

    private SurfaceTextureHelper(String threadName, EglBase.Context sharedContext) {
        this.sharedContext = sharedContext;
        // Only the thread is made here, with no EGL context or surface texture, unlike WebRTC's
        // helper.
        this.thread = new HandlerThread(threadName);
        thread.start();
    }

    public static SurfaceTextureHelper create(String threadName, EglBase.Context sharedContext) {
        return new SurfaceTextureHelper(threadName, sharedContext);
    }

    public void setTextureSize(int textureWidth, int textureHeight) {
        if (textureWidth <= 0 || textureHeight <= 0) {
            throw new IllegalArgumentException("Texture size must be positive: " + textureWidth + "x" + textureHeight);
        }
        width = textureWidth;
        height = textureHeight;
    }

    public void dispose() {
        if (!disposed) {
            disposed = true;
            thread.quitSafely();
        }
    }
}

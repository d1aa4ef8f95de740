// Stand-in for WebRTC's EglRenderer, as far as its listener removal goes, written from its callers here.
package org.webrtc;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

/** Renders frames with EGL (not here); keeps the frame and render listeners its callers add and remove. */
public class EglRenderer {
    public interface FrameListener {
        void onFrame(Bitmap frame);
    }

    public interface RenderListener {
        void onFirstFrameRendered();
    }

    public final List<FrameListener> frameListeners = new ArrayList<>();
    public final List<RenderListener> renderListeners = new ArrayList<>();

    /** The render thread's step of removeFrameListener: drops the listener, then releases the waiter. */
    public static void f(EglRenderer renderer, CountDownLatch latch, FrameListener listener) {
        synchronized (renderer.frameListeners) {
            renderer.frameListeners.remove(listener);
        }
        latch.countDown();
    }

    /** The render thread's step of removeRenderListener: drops the listener, then releases the waiter. */
    public static void b(EglRenderer renderer, CountDownLatch latch, RenderListener listener) {
        synchronized (renderer.renderListeners) {
            renderer.renderListeners.remove(listener);
        }
        latch.countDown();
    }
}

/*
 * Renders a WebRTC video track into a Flutter texture. The constructor creates a surface producer
 * and initializes a surface renderer on the shared root EGL context. setTrack moves this sink
 * between tracks. onFrame records the rotated frame size and forwards frames until release.
 * getTextureInfo reports the texture id and the last size seen. Release must run on the main
 * looper and takes effect only once.
 */
package app.call2;

import android.os.Looper;

import analytics.Analytics;

import com.cloudwebrtc.webrtc.SurfaceTextureRenderer;
import com.cloudwebrtc.webrtc.utils.EglUtils;

import io.flutter.view.TextureRegistry;

import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import org.webrtc.VideoFrame;
import org.webrtc.VideoSink;
import org.webrtc.VideoTrack;

public final class CallVideoTextureRenderer implements VideoSink {
    public final TextureRegistry.SurfaceProducer surfaceProducer;
    public final SurfaceTextureRenderer renderer =
            new SurfaceTextureRenderer("CallsV2");
    public final long textureId;
    public final AtomicBoolean released = new AtomicBoolean(false);
    /**
     * Written by the frame callback and read by getTextureInfo. Volatile makes readers see the
     * latest size pair.
     */
    public volatile xe.e_2 frameSize = new xe.e_2(0, 0);
    public VideoTrack track;

    public CallVideoTextureRenderer(io.flutter.view.d0_2 registry) {
        surfaceProducer = ((io.flutter.embedding.engine.renderer.k_2) registry).c(1);
        textureId = surfaceProducer.id();
        try {
            renderer.init(EglUtils.getRootEglBaseContext(), null);
            renderer.surfaceCreated(surfaceProducer);
        } catch (Exception failure) {
            try {
                renderer.releaseRenderer();
            } catch (Throwable ignored) {
            }
            surfaceProducer.release();
            throw failure;
        }
    }

    public final void setTrack(VideoTrack nextTrack) {
        if (track == nextTrack) return;
        if (track != null) track.removeSink(this);
        track = nextTrack;
        // The size resets to 0 by 0 on a track change until the new track delivers a frame.
        frameSize = new xe.e_2(0, 0);
        if (track != null) track.addSink(this);
    }

    public final void release() {
        // Called off the main thread, release reports an error and returns without releasing
        // anything.
        if (!kotlin.jvm.internal.Intrinsics.areEqual(Looper.myLooper(), Looper.getMainLooper())) {
            Analytics.error("Check failed.");
            return;
        }
        // compareAndSet lets only the first call release. onFrame checks the same flag, so frames
        // arriving after release are dropped.
        if (!released.compareAndSet(false, true)) return;
        renderer.releaseRenderer();
        try {
            surfaceProducer.release();
        } catch (RuntimeException ignored) {
        }
    }

    public final Map getTextureInfo() {
        xe.e_2 size = frameSize;
        return ye.v_2.P(new xe.e_2[]{
                new xe.e_2("texture", textureId),
                new xe.e_2("width", size.n),
                new xe.e_2("height", size.o)});
    }

    @Override
    public final void onFrame(VideoFrame frame) {
        if (released.get()) return;
        frameSize = new xe.e_2(frame.getRotatedWidth(), frame.getRotatedHeight());
        renderer.onFrame(frame);
    }
}

// Stand-in for flutter-webrtc's SurfaceTextureRenderer; no GL draws here, so it keeps the Flutter surface producer, counts frames and tracks their size.
package com.cloudwebrtc.webrtc;

import io.flutter.view.TextureRegistry;
import org.webrtc.EglBase;
import org.webrtc.RendererCommon;
import org.webrtc.VideoFrame;
import org.webrtc.VideoSink;

public class SurfaceTextureRenderer implements VideoSink {
    public final String name;
    private EglBase.Context sharedContext;
    private RendererCommon.RendererEvents rendererEvents;
    private TextureRegistry.SurfaceProducer producer;
    private boolean firstFrameRendered;
    public int rotatedFrameWidth;
    public int rotatedFrameHeight;
    public int frameRotation;
    public long framesRendered;

    public SurfaceTextureRenderer(String name) {
        this.name = name;
    }

    public synchronized void init(EglBase.Context sharedContext, RendererCommon.RendererEvents rendererEvents) {
        this.sharedContext = sharedContext;
        this.rendererEvents = rendererEvents;
        firstFrameRendered = false;
        rotatedFrameWidth = 0;
        rotatedFrameHeight = 0;
        frameRotation = 0;
    }

    /** Frames are drawn into this producer's surface from now on. */
    public synchronized void surfaceCreated(TextureRegistry.SurfaceProducer producer) {
        if (sharedContext == null) {
            throw new IllegalStateException(name + ": init must come before surfaceCreated.");
        }
        this.producer = producer;
    }

    public synchronized void releaseRenderer() {
        // Only drops references here; flutter-webrtc's renderer also releases its EGL resources on
        // release.
        producer = null;
        sharedContext = null;
        rendererEvents = null;
    }

    /** Dropped until a surface exists; tells the renderer events of the first frame and of size changes. */
    @Override
    public void onFrame(VideoFrame frame) {
        // No pixels are drawn here, unlike flutter-webrtc, whose renderer draws each frame through
        // EGL into the producer's surface; this one only counts frames and reports first-frame and
        // size events.
        RendererCommon.RendererEvents events;
        boolean first;
        boolean resized;
        synchronized (this) {
            if (producer == null) {
                return;
            }
            framesRendered++;
            events = rendererEvents;
            first = !firstFrameRendered;
            firstFrameRendered = true;
            resized = rotatedFrameWidth != frame.getRotatedWidth() || rotatedFrameHeight != frame.getRotatedHeight() || frameRotation != frame.getRotation();
            rotatedFrameWidth = frame.getRotatedWidth();
            rotatedFrameHeight = frame.getRotatedHeight();
            frameRotation = frame.getRotation();
        }
        if (events != null) {
            if (first) {
                events.onFirstFrameRendered();
            }
            if (resized) {
                events.onFrameResolutionChanged(frame.getBuffer().getWidth(), frame.getBuffer().getHeight(), frame.getRotation());
            }
        }
    }
}

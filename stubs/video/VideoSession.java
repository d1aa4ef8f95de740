// Stand-in for CameraX's dual surface processor (front and back camera textures), written from its callers here.
package video;

import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.view.Surface;
import java.util.LinkedHashMap;
import java.util.Map;

/** Frames of the back texture arrive on handler; ready says whether it can take work now. */
public class VideoSession implements SurfaceTexture.OnFrameAvailableListener {
    public final Map<Object, Surface> surfaces = new LinkedHashMap<>();
    public final egl.EglHandle eglDisplay;
    public final VideoSettings frontSettings;
    public final Handler handler;
    public final sink.Sink sink = new sink.Sink();
    public int pendingSurfaceCount;
    public SurfaceTexture frontTexture;
    public SurfaceTexture backTexture;
    public volatile boolean ready;
    public long frameCount;

    public VideoSession(egl.EglHandle eglDisplay, VideoSettings frontSettings, Handler handler) {
        this.eglDisplay = eglDisplay;
        this.frontSettings = frontSettings;
        this.handler = handler;
    }

    @Override
    public void onFrameAvailable(SurfaceTexture texture) {
        // Latches both textures and counts the frame but draws nothing, unlike CameraX's
        // processor, which renders to each output surface.
        texture.updateTexImage();
        if (frontTexture != null) frontTexture.updateTexImage();
        frameCount++;
    }
}

// Stand-in for CameraX's default surface processor (GL rendering of input frames to outputs), written from its callers here.
package rendering;

import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.view.Surface;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/** Receives frames on its handler's thread and tells each callback; keeps output surfaces by request. */
public class SurfaceSession extends surface.SurfaceSession implements SurfaceTexture.OnFrameAvailableListener {
    public final List<SurfaceCallback> callbacks = new CopyOnWriteArrayList<>();
    public final Map<Object, Surface> surfaces = new LinkedHashMap<>();
    public final egl.EglHandle eglDisplay;
    public final SurfaceSettings frontSettings;
    public final Handler handler;
    public int pendingSurfaceCount;

    public SurfaceSession(egl.EglHandle eglDisplay, SurfaceSettings frontSettings, Handler handler) {
        this.eglDisplay = eglDisplay;
        this.frontSettings = frontSettings;
        this.handler = handler;
    }

    @Override
    public void onFrameAvailable(SurfaceTexture texture) {
        texture.updateTexImage();
        // Only tells the callbacks; CameraX's DefaultSurfaceProcessor also renders the frame into
        // each output surface here.
        for (SurfaceCallback callback : callbacks) callback.onFrame(texture);
    }
}

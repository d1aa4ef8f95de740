// Stand-in for a GL renderer's output settings (EGL context, texture, output surfaces), written from its callers here.
package rendering;

import android.opengl.EGLContext;
import android.view.Surface;
import java.util.ArrayList;
import java.util.List;

/** The EGL context and input texture of a renderer, and the output surfaces attached to it. */
public class SurfaceSettings {
    public final EGLContext eglContext;
    public final String label;
    public final int textureId;
    public final List<Surface> outputs = new ArrayList<>();

    public SurfaceSettings(EGLContext eglContext, String label, int textureId) {
        this.eglContext = eglContext;
        this.label = label;
        this.textureId = textureId;
    }

    public void attach(Surface surface) {
        outputs.add(surface);
    }

    public void detach(Surface surface) {
        outputs.remove(surface);
    }
}

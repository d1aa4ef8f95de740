// Stand-in for a dual-texture GL renderer's settings (EGL context, front and back textures), written from its callers here.
package video;

import android.opengl.EGLContext;
import android.view.Surface;
import java.util.ArrayList;
import java.util.List;

public class VideoSettings {
    public final EGLContext eglContext;
    public final String label;
    public final int frontTextureId;
    public final int backTextureId;
    public final List<Surface> outputs = new ArrayList<>();

    public VideoSettings(EGLContext eglContext, String label, int frontTextureId, int backTextureId) {
        this.eglContext = eglContext;
        this.label = label;
        this.frontTextureId = frontTextureId;
        this.backTextureId = backTextureId;
    }

    public void attach(Surface surface) {
        outputs.add(surface);
    }
}

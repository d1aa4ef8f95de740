// Stand-in for the EGL display handle of a GL renderer, written from its callers here.
package egl;

import android.opengl.EGL14;
import android.opengl.EGLDisplay;

public class EglHandle {
    public final EGLDisplay display;

    public EglHandle(EGLDisplay display) {
        this.display = display;
    }

    public boolean isValid() {
        return display != null && display != EGL14.EGL_NO_DISPLAY;
    }
}

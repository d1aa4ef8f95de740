// Stand-in for Media3's GL utilities (making an EGL context current, checking GL errors), written from its callers here.
package gl;

import android.opengl.EGL14;
import android.opengl.EGLConfig;
import android.opengl.EGLContext;
import android.opengl.EGLDisplay;
import android.opengl.EGLSurface;
import android.opengl.GLES20;

public final class GlUtils {
    private GlUtils() {
    }

    /** Makes {@code context} current on the default display, on a 1x1 placeholder pbuffer or on no surface. */
    public static void makeCurrent(EGLContext context, boolean placeholderSurface) {
        EGLDisplay display = EGL14.eglGetDisplay(EGL14.EGL_DEFAULT_DISPLAY);
        EGLSurface surface = EGL14.EGL_NO_SURFACE;
        if (placeholderSurface) {
            int[] configAttributes = {EGL14.EGL_RED_SIZE, 8, EGL14.EGL_GREEN_SIZE, 8, EGL14.EGL_BLUE_SIZE, 8, EGL14.EGL_ALPHA_SIZE, 8,
                    EGL14.EGL_RENDERABLE_TYPE, EGL14.EGL_OPENGL_ES2_BIT, EGL14.EGL_SURFACE_TYPE, EGL14.EGL_PBUFFER_BIT, EGL14.EGL_NONE};
            EGLConfig[] configs = new EGLConfig[1];
            int[] count = new int[1];
            if (!EGL14.eglChooseConfig(display, configAttributes, 0, configs, 0, 1, count, 0) || count[0] == 0) {
                throw new IllegalStateException("eglChooseConfig failed: 0x" + Integer.toHexString(EGL14.eglGetError()));
            }
            surface = EGL14.eglCreatePbufferSurface(display, configs[0], new int[]{EGL14.EGL_WIDTH, 1, EGL14.EGL_HEIGHT, 1, EGL14.EGL_NONE}, 0);
        }
        if (!EGL14.eglMakeCurrent(display, surface, surface, context)) {
            throw new IllegalStateException("eglMakeCurrent failed: 0x" + Integer.toHexString(EGL14.eglGetError()));
        }
    }

    /** Throws when GL reports errors, naming {@code label} and each error code. */
    public static void checkError(String label) {
        StringBuilder errors = new StringBuilder();
        int error;
        while ((error = GLES20.glGetError()) != GLES20.GL_NO_ERROR) {
            errors.append(" 0x").append(Integer.toHexString(error));
        }
        if (errors.length() > 0) {
            throw new IllegalStateException(label + ": glError" + errors);
        }
    }
}

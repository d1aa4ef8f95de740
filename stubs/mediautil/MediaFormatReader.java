// Stand-in for Media3's GlUtil (EGL displays, configs, contexts and surfaces), written from its callers here.
package mediautil;

import android.opengl.EGL14;
import android.opengl.EGLConfig;
import android.opengl.EGLContext;
import android.opengl.EGLDisplay;
import android.opengl.EGLSurface;
import android.opengl.GLES20;
import android.util.Log;

public class MediaFormatReader {
    public static final String TAG = "GlUtil";
    public static final int[] defaultSurfaceAttributes = {EGL14.EGL_NONE};
    public static final int[] bt2020PqSurfaceAttributes = {0x3087 /* EGL_GL_COLORSPACE_KHR */, 0x3340 /* BT2020_PQ */, EGL14.EGL_NONE};
    public static final int[] bt2020HlgSurfaceAttributes = {0x3087, 0x3540 /* BT2020_HLG */, EGL14.EGL_NONE};
    public static final int[] rgba8888ConfigAttributes = configAttributes(8, 8);
    public static final int[] rgba1010102ConfigAttributes = configAttributes(10, 2);
    public static final int[] sdrConfigAttributes = rgba8888ConfigAttributes;
    public static final int[] hdrConfigAttributes = rgba1010102ConfigAttributes;

    static int[] configAttributes(int colorBits, int alphaBits) {
        return new int[] {EGL14.EGL_RED_SIZE, colorBits, EGL14.EGL_GREEN_SIZE, colorBits, EGL14.EGL_BLUE_SIZE, colorBits,
                EGL14.EGL_ALPHA_SIZE, alphaBits, EGL14.EGL_DEPTH_SIZE, 0, EGL14.EGL_STENCIL_SIZE, 0,
                EGL14.EGL_RENDERABLE_TYPE, EGL14.EGL_OPENGL_ES2_BIT, EGL14.EGL_NONE};
    }

    /** The default display, initialized. */
    public static EGLDisplay getDefaultDisplay() throws EglException {
        EGLDisplay display = EGL14.eglGetDisplay(EGL14.EGL_DEFAULT_DISPLAY);
        if (display == null || display == EGL14.EGL_NO_DISPLAY || !EGL14.eglInitialize(display, new int[1], 0, new int[1], 0)) {
            throw new EglException("Error in eglInitialize.");
        }
        return display;
    }

    /** The display current on this thread. */
    public static EGLDisplay current() {
        return EGL14.eglGetCurrentDisplay();
    }

    public static EGLConfig chooseConfig(EGLDisplay display, int[] attributes) throws EglException {
        EGLConfig[] configs = new EGLConfig[1];
        int[] count = new int[1];
        if (!EGL14.eglChooseConfig(display, attributes, 0, configs, 0, 1, count, 0) || count[0] <= 0 || configs[0] == null) {
            throw new EglException("eglChooseConfig failed.");
        }
        return configs[0];
    }

    /** A new context of the given ES version sharing {@code shared}'s objects. */
    public static EGLContext createContext(EGLContext shared, EGLDisplay display, int version, int[] configAttributes) throws EglException {
        int[] contextAttributes = {EGL14.EGL_CONTEXT_CLIENT_VERSION, version, EGL14.EGL_NONE};
        EGLContext context = EGL14.eglCreateContext(display, chooseConfig(display, configAttributes), shared, contextAttributes, 0);
        if (context == null || context == EGL14.EGL_NO_CONTEXT) {
            EGL14.eglTerminate(display);
            throw new EglException("eglCreateContext() failed to create a valid context. The device may not support EGL version " + version);
        }
        return context;
    }

    /** Makes {@code context} current with no surface when the display allows it, else on a 1x1 pbuffer. */
    public static EGLSurface createPlaceholderSurface(EGLContext context, EGLDisplay display) throws EglException {
        EGLSurface surface = isExtensionSupported("EGL_KHR_surfaceless_context") ? EGL14.EGL_NO_SURFACE
                : EGL14.eglCreatePbufferSurface(display, chooseConfig(display, rgba8888ConfigAttributes), new int[] {EGL14.EGL_WIDTH, 1, EGL14.EGL_HEIGHT, 1, EGL14.EGL_NONE}, 0);
        if (!EGL14.eglMakeCurrent(display, surface, surface, context)) {
            throw new EglException("Error making context current");
        }
        return surface;
    }

    public static void releaseContext(EGLContext context, EGLDisplay display) {
        EGL14.eglMakeCurrent(display, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_CONTEXT);
        logError("Error releasing context");
        if (context != null) {
            EGL14.eglDestroyContext(display, context);
            logError("Error destroying context");
        }
    }

    public static boolean isExtensionSupported(String extension) {
        String extensions = EGL14.eglQueryString(EGL14.eglGetDisplay(EGL14.EGL_DEFAULT_DISPLAY), EGL14.EGL_EXTENSIONS);
        return extensions != null && extensions.contains(extension);
    }

    public static boolean isBt2020PqSupported() {
        return isExtensionSupported("EGL_EXT_gl_colorspace_bt2020_pq");
    }

    /** Logs the pending EGL error, if any, with {@code message}. */
    public static void logError(String message) {
        int error = EGL14.eglGetError();
        if (error != EGL14.EGL_SUCCESS) {
            Log.e(TAG, message + ", error code: 0x" + Integer.toHexString(error));
        }
    }

    /** Logs every pending GL error. */
    public static void checkGlError() {
        int error;
        // Every pending GL error is only logged here and the method returns normally, while
        // Media3's GlUtil.checkGlError throws a GlException once it has collected the errors.
        while ((error = GLES20.glGetError()) != GLES20.GL_NO_ERROR) {
            Log.e(TAG, "glError: 0x" + Integer.toHexString(error));
        }
    }

    public static void warn(String message, Throwable error) {
        Log.w(TAG, message, error);
    }
}

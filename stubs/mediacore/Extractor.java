// Stand-in for Media3's GlObjectsProvider under the name the video pipeline uses: makes and releases EGL contexts, surfaces and framebuffers.
package mediacore;

import android.opengl.EGLContext;
import android.opengl.EGLDisplay;
import android.opengl.EGLSurface;
import mediautil.EglException;

public interface Extractor extends m3.Extractor {
    EGLContext createEglContext(EGLDisplay display, int version, int[] attributes) throws EglException;

    EGLSurface createEglSurface(EGLDisplay display, Object surface, int colorTransfer, boolean isEncoderInputSurface) throws EglException;

    EGLSurface createPlaceholderSurface(EGLContext context, EGLDisplay display) throws EglException;

    Framebuffer createFramebuffer(int texId, int width, int height) throws EglException;

    void release(EGLDisplay display) throws EglException;
}

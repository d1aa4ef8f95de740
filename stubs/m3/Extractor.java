// Stand-in for Media3's GlObjectsProvider as the frame processor factory holds it; one interface with mediacore.Extractor.
package m3;

import android.opengl.EGLContext;
import android.opengl.EGLDisplay;
import android.opengl.EGLSurface;
import mediautil.EglException;

public interface Extractor {
    EGLContext createEglContext(EGLDisplay display, int version, int[] attributes) throws EglException;

    EGLSurface createPlaceholderSurface(EGLContext context, EGLDisplay display) throws EglException;
}

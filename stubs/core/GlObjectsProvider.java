// Stand-in for Media3's GlObjectsProvider, written from its callers here.
package core;

import android.opengl.EGLContext;
import android.opengl.EGLDisplay;
import android.opengl.EGLSurface;
import common.GlException;

/** Makes and releases EGL contexts, surfaces and textures. */
public interface GlObjectsProvider {
    EGLContext createEglContext(EGLDisplay display, int version, int[] attributes) throws GlException;

    EGLSurface createEglSurface(EGLDisplay display, Object surface, int colorTransfer, boolean isEncoderInputSurface)
            throws GlException;

    EGLSurface createPlaceholderSurface(EGLContext context, EGLDisplay display) throws GlException;

    TextureInfo createTextureInfo(int textureId, int width, int height) throws GlException;

    void release(EGLDisplay display) throws GlException;
}

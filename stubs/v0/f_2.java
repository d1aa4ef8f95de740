// Stand-in for CameraX's OpenGlRenderer, written from its callers here.
package v0;

import android.opengl.GLES11Ext;
import android.opengl.GLES20;
import java.util.concurrent.atomic.AtomicBoolean;

/** Renders the camera's external texture (id m) on the GL thread c once initialized (a); l is the input format. */
public class f_2 {
    public final AtomicBoolean a = new AtomicBoolean(false);
    public Thread c;
    public x0.f_2 l = x0.f_2.DEFAULT;
    public int m;

    /** Binds the external texture {@code textureId} for the program of the current input format. */
    public void k(int textureId) {
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, textureId);
    }
}

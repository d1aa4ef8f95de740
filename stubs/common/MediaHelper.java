// Stand-in for Media3's GlUtil and Log helpers; one class with mediautil.MediaFormatReader, written from its callers here.
package common;

import android.opengl.EGLContext;
import android.opengl.EGLDisplay;
import android.util.Log;

public class MediaHelper extends mediautil.MediaFormatReader {
    public static void destroyContext(EGLContext context, EGLDisplay display) {
        releaseContext(context, display);
    }

    public static void warn(String message) {
        Log.w(TAG, message);
    }
}

// Stand-in for Media3's GlUtil/Log error logging, under the name the key dispatcher uses.
package playback;

import android.util.Log;

public final class MediaFormatReader {
    public static void logError(String message, Throwable error) {
        Log.e("Media3", message, error);
    }
}

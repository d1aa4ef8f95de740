// Stand-in for CameraX's logger, written from its callers here.
package imaging;

import android.util.Log;

public final class Logger2 {
    public static void debug(String tag) {
        Log.d(tag, tag);
    }
}

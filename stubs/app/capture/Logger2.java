// Stand-in for CameraX's Logger, written from its callers here.
package app.capture;

import android.util.Log;

public final class Logger2 {
    private Logger2() {
    }

    /** Logs a debug line under tag. */
    public static void debug(String tag) {
        // Logs the tag as its own message, while CameraX's Logger.d takes a separate message.
        Log.d(tag, tag);
    }
}

// Stand-in for CameraX's Logger (tag-based log level checks and reports), written from its callers here.
package f0;

import android.util.Log;

/** CameraX logging checks and error reports. */
public class d_2 {
    private static final String TAG = "CameraX";

    private static String tag(String tag) {
        if (tag == null) {
            return TAG;
        }
        return tag.length() <= 23 ? tag : tag.substring(0, 23);
    }

    /** Whether debug logging is enabled for {@code tag}. */
    public static boolean o(String tag) {
        return Log.isLoggable(tag(tag), Log.DEBUG);
    }

    /** Whether debug logging is enabled for {@code tag} (the check left where a debug message was). */
    public static boolean G(String tag) {
        return o(tag);
    }

    /** Reports a caught camera error. */
    public static void p() {
        // Fixed message; CameraX's Logger.e logs the caller's tag, message and throwable.
        Log.e(TAG, "Camera operation failed");
    }
}

// Stand-in for the camera pipeline's log helpers, written from its callers here.
package cameracore;

import android.util.Log;

public class CameraLog {
    public static final String TAG = "CXCP";

    /** Whether debug logs of tag are on. */
    public static boolean isLoggable(String tag) {
        return Log.isLoggable(tag, Log.DEBUG);
    }

    /** Logs a failed camera operation; returns whether it was logged. */
    public static boolean logFailure() {
        if (!Log.isLoggable(TAG, Log.ERROR)) return false;
        Log.e(TAG, "Camera operation failed");
        return true;
    }
}

// Stand-in for camera-pipe's log helpers, written from its callers here.
package camera.log;

import android.util.Log;

public class CameraLog extends cameracore.CameraLog {
    /** Whether debug logs of tag are on. */
    public static boolean isDebugEnabled(String tag) {
        return isLoggable(tag);
    }

    /** Warns that a close was asked for while one is already running. */
    public static void warnAlreadyClosing() {
        Log.w(TAG, "Close already in progress; waiting for it");
    }
}

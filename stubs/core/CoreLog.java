// Stand-in for CameraX's Logger, written from its callers here.
package core;

import android.util.Log;

public final class CoreLog {
    private CoreLog() {
    }

    public static void debug(String tag) {
        Log.d(tag, tag);
    }
}

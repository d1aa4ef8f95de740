// Stand-in for AndroidX core's ContextCompat, written from its callers here.
package r1;

import android.content.Context;
import android.content.Intent;

public final class h_2 {
    private h_2() {
    }

    /** Starts a foreground service (API 26 and later). */
    public static void r(Context context, Intent intent) {
        // Below API 26 this stub still calls startForegroundService, unlike ContextCompat, which
        // falls back to startService there.
        context.startForegroundService(intent);
    }
}

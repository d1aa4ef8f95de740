// Stand-in for the bundled API-27 lock-screen helpers of the call activity, written from its callers here.
package compat;

import android.app.Activity;

public final class SegmentHandler {
    private SegmentHandler() {
    }

    public static void showWhenLocked(Activity activity) {
        activity.setShowWhenLocked(true);
    }

    public static void turnScreenOn(Activity activity) {
        activity.setTurnScreenOn(true);
    }
}

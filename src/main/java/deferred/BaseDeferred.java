/*
 * Runnable bound to an activity that, when run, passes the stored flag to setShowOverLockscreen.
 */
package deferred;

import io.polymorph.polymorph.MainActivity;

/**
 * Activity step run on the UI thread; kind 3 sets whether the activity shows over the lock screen.
 */
public final class BaseDeferred implements Runnable {
    public final MainActivity activity;
    /**
     * Whether the activity should show over the lock screen after this runs.
     */
    public final boolean enabled;
    public final int kind;

    public BaseDeferred(MainActivity activity, boolean enabled, int kind) {
        this.activity = activity;
        this.enabled = enabled;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Every kind runs this same call.
        activity.setShowOverLockscreen(enabled);
    }
}

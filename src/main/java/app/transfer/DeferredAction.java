/*
 * A Runnable that does one of two MainActivity tasks, chosen by kind: kind 0 hands the cache's
 * clipboard directory to kf.j_2.V, and any other kind turns off showing the activity over the lock
 * screen.
 */
package app.transfer;

import io.polymorph.polymorph.MainActivity;

import java.io.File;

public final class DeferredAction implements Runnable {
    public final MainActivity activity;
    public final int kind;

    public DeferredAction(MainActivity mainActivity, int kind) {
        this.kind = kind;
        this.activity = mainActivity;
    }

    @Override
    public final void run() {
        MainActivity activity = this.activity;
        switch (this.kind) {
            case 0: {
                int pipRatio = MainActivity.DEFAULT_STATE;
                // Clears the cached clipboard files; failures are ignored.
                try {
                    File dir = new File(activity.getCacheDir(), "clipboard");
                    kf.j_2.V(dir);
                    return;
                } catch (Throwable ignored) {
                    return;
                }
            }
            // Any kind other than 0, such as 1 or -1, takes this branch.
            default: {
                int pipRatio = MainActivity.DEFAULT_STATE;
                activity.setShowOverLockscreen(false);
                return;
            }
        }
    }
}

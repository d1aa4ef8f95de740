/*
 * Does the step chosen by kind. Only kind 5 is handled, by setting up the call system through
 * CallManager; any other kind throws.
 */
package wake;

import android.content.Context;

import app.call2.CallManager;

/** Main-thread step after a call wake push: kind 5 makes sure the call system is set up. */
public final class WakeRunnable implements Runnable {
    public final Context context;
    public final int kind;

    public WakeRunnable(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Throwing on an unknown kind means a wrong kind fails visibly instead of being silently
        // skipped.
        if (kind != 5) {
            throw new IllegalStateException("Unknown wake step " + kind);
        }
        CallManager.initializeCallSystem();
    }
}

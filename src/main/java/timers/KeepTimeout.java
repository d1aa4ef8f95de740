/*
 * Called back on the main handler, it keeps checking AppGlobals.keepsTask once a second for as
 * long as a binding is held. Once the supplier is missing or stops answering Boolean.TRUE, it
 * unbinds AppGlobals.connection through the app context and clears both globals. A run that finds
 * no connection returns at once, so a stale repost ends by itself.
 */
package timers;

import android.content.ServiceConnection;

import app.transfer.AppGlobals;
import callbacks.ValueSupplier;

/**
 * Posted 1 s after the call engine's service was bound to keep a call alive: while the keep check
 * still holds it checks again a second later, otherwise it unbinds and forgets the binding.
 */
public final class KeepTimeout implements Runnable {
    public final int kind;

    public KeepTimeout(int kind) {
        this.kind = kind;
    }

    @Override
    public void run() {
        ServiceConnection connection = AppGlobals.connection;
        if (connection == null) {
            return;
        }
        ValueSupplier keeps = AppGlobals.keepsTask;
        // Only an answer equal to Boolean.TRUE keeps the binding; null, false or any other object
        // lets it go.
        if (keeps != null && Boolean.TRUE.equals(keeps.invoke())) {
            AppGlobals.mainHandler.postDelayed(this, 1000L);
            return;
        }
        try {
            if (AppGlobals.appContext != null) {
                AppGlobals.appContext.unbindService(connection);
            }
        } catch (Throwable ignored) {
            // Already unbound.
        }
        AppGlobals.connection = null;
        AppGlobals.keepsTask = null;
    }
}

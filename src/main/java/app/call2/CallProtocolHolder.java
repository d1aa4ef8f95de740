/*
 * Keeps one process-wide context for the call protocol, and the first successful init decides
 * which one it is.
 */
package app.call2;

import android.content.Context;

/** Holds the application context the call protocol works in, set once by init. */
public final class CallProtocolHolder {
    public static volatile Context context;

    private CallProtocolHolder() {
    }

    /**
     * The null check and the write sit under the class lock, so concurrent first calls store one
     * context and later calls change nothing.
     */
    public static synchronized void init(Context appContext) {
        if (context == null) {
            context = appContext.getApplicationContext() != null ? appContext.getApplicationContext() : appContext;
        }
    }
}

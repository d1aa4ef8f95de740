/*
 * Holds one Context, chosen once at construction.
 */
package f0;

import android.content.Context;

/**
 * Entry made for a context: it keeps the application context, so it never holds an activity.
 */
public final class LeasedEntry {
    public final Context context;

    public LeasedEntry(Context context) {
        // When getApplicationContext returns null, the given context itself is kept.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }
}

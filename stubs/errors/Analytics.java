// Stand-in for the Kotlin runtime's check failure (an IllegalStateException) and a logged warning, written from its callers here.
package errors;

import android.util.Log;

public class Analytics {
    /** Fails as Kotlin's check(false) does. */
    public static void fail(String message) {
        throw new IllegalStateException(message);
    }

    /** Logs a failed check without failing. */
    public static void warn(String message) {
        Log.w("Analytics", message);
    }
}

/*
 * Throws IllegalStateException when called off the main thread.
 */
package app.threading;

import android.os.Looper;

/** Checks that the caller runs on the main thread. */
public class ThreadGuard {
    public static void check() {
        // A thread without a looper has myLooper null, which never equals the main looper, so it
        // throws as well.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("Not in application's main thread");
        }
    }
}

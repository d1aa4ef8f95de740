// Stand-in for CameraX's main-thread helpers, written from its callers here.
package threads;

import android.os.Handler;
import android.os.Looper;

public final class MainThreads {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private MainThreads() {
    }

    /** Fails unless called on the main thread. */
    public static void check() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("Not in application's main thread");
        }
    }

    public static void post(Runnable runnable) {
        MAIN.post(runnable);
    }
}

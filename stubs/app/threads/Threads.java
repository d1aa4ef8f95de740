// Stand-in for CameraX's CameraXExecutors (main thread and IO executors), written from its callers here.
package app.threads;

import android.os.Handler;
import android.os.Looper;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class Threads {
    private static final ExecutorService IO = Executors.newCachedThreadPool();

    private Threads() {
    }

    /** Runs work on the main thread's looper. */
    public static Executor main() {
        // A new executor is made on each call; CameraX's mainThreadExecutor returns one shared
        // instance.
        Handler handler = new Handler(Looper.getMainLooper());
        return handler::post;
    }

    /** Runs work on a shared pool for blocking IO. */
    public static Executor io() {
        return IO;
    }
}

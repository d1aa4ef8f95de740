// Stand-in for CameraX's CameraXExecutors.directExecutor.
package concurrent;

import java.util.concurrent.Executor;

public final class ExecutorUtil {
    private static final Executor DIRECT = Runnable::run;

    /** Runs each task at once on the calling thread. */
    public static Executor directExecutor() {
        return DIRECT;
    }
}

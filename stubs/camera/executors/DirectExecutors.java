// Stand-in for CameraX's direct executor.
package camera.executors;

import java.util.concurrent.Executor;

public final class DirectExecutors {
    private DirectExecutors() {
    }

    /** Runs each task at once on the calling thread. */
    public static Executor direct() {
        return Runnable::run;
    }
}

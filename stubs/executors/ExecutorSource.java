// Stand-in for CameraX's direct executor, written from its callers here.
package executors;

import java.util.concurrent.Executor;

public final class ExecutorSource {
    private ExecutorSource() {
    }

    /** Runs each command at once on the calling thread. */
    public static Executor direct() {
        return Runnable::run;
    }
}

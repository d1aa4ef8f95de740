// Stand-in for Guava's direct executor, written from its callers here.
package db;

import java.util.concurrent.Executor;

/** Runs each task at once on the calling thread. */
public enum CallbackExecutor implements Executor {
    INSTANCE;

    @Override
    public void execute(Runnable command) {
        command.run();
    }
}

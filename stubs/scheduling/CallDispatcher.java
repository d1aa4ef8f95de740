// Stand-in for the call engine's serial dispatcher, written from its callers here.
package scheduling;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/** Runs a call's operations one at a time on its own thread. */
public class CallDispatcher {
    public final ExecutorService executor;

    public CallDispatcher(String name) {
        this.executor = Executors.newSingleThreadExecutor(runnable -> new Thread(runnable, name));
    }

    public Future<?> submit(Runnable task) {
        return executor.submit(task);
    }

    public void shutdown() {
        executor.shutdown();
    }
}

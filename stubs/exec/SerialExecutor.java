// Stand-in for CameraX's sequential executor, written from its callers here.
package exec;

import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

/** Commands queued here run one at a time on the executor; running tells a drain is under way. */
public class SerialExecutor {
    public final Executor executor;
    public final ConcurrentLinkedQueue<Runnable> queue = new ConcurrentLinkedQueue<>();
    public final AtomicBoolean running = new AtomicBoolean();

    public SerialExecutor(Executor executor) {
        this.executor = executor;
    }
}

// Stand-in for a bundled worker-pool thread factory, written from its callers here.
package threads;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/** Numbered pool threads, daemon threads when {@link #daemon} is set. */
public final class PoolThreadFactory implements ThreadFactory {
    public final boolean daemon;
    private final AtomicInteger count = new AtomicInteger();

    public PoolThreadFactory(boolean daemon) {
        this.daemon = daemon;
    }

    @Override
    public Thread newThread(Runnable task) {
        Thread thread = new Thread(task, "pool-thread-" + count.incrementAndGet());
        thread.setDaemon(daemon);
        return thread;
    }
}

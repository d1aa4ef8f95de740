// Stand-in for a bundled named thread factory, written from its callers here.
package threads;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/** Daemon threads named after the pool's kind; kind 4 names the cloud upload plugin's worker. */
public final class WorkerThreadFactory implements ThreadFactory {
    public final int kind;
    private final AtomicInteger count = new AtomicInteger();

    public WorkerThreadFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public Thread newThread(Runnable task) {
        Thread thread = new Thread(task, (kind == 4 ? "PolymorphCloudUpload-" : "PolymorphWorker-") + count.incrementAndGet());
        thread.setDaemon(true);
        return thread;
    }
}

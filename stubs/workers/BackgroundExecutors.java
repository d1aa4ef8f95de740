// Stand-in for the bundled shared background executor, written from its callers here.
package workers;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/** A shared pool of daemon threads for background work. */
public final class BackgroundExecutors {
    private static final AtomicInteger COUNT = new AtomicInteger();
    public static final ExecutorService executor = Executors.newCachedThreadPool(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable runnable) {
            Thread thread = new Thread(runnable, "background-" + COUNT.incrementAndGet());
            thread.setDaemon(true);
            return thread;
        }
    });

    private BackgroundExecutors() {
    }
}

package app.call2;

import java.util.ArrayDeque;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Runs a media session's work one task at a time on its own thread. Tasks wait in queue until
 * the thread takes them; once shut down, nothing more is accepted.
 */
public final class SessionRunner {
    public final ArrayDeque<Runnable> queue = new ArrayDeque<>();
    public final AtomicBoolean shutdown = new AtomicBoolean(false);
    public final ExecutorService executor = Executors.newSingleThreadExecutor(runnable -> new Thread(runnable, "call-media-session"));

    /** Queues task and schedules one run of the queue; false once shut down. */
    public final boolean submit(Runnable task) {
        if (shutdown.get()) {
            return false;
        }
        synchronized (queue) {
            queue.add(task);
        }
        executor.execute(this::runNext);
        return true;
    }

    private void runNext() {
        Runnable next;
        synchronized (queue) {
            next = queue.poll();
        }
        if (next != null && !shutdown.get()) {
            next.run();
        }
    }
}

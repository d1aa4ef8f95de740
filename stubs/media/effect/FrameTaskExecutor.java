// Stand-in for Media3's VideoFrameProcessingTaskExecutor, written from its callers here.
package media.effect;

import java.util.ArrayDeque;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.RejectedExecutionException;

/** Runs frame tasks in order on one thread; high-priority tasks wait in pendingTasks. */
public class FrameTaskExecutor {
    /** Told when a task fails. */
    public interface ErrorListener {
        void onError(Exception error);
    }

    public final Object lock = new Object();
    public final ArrayDeque<FrameTask> pendingTasks = new ArrayDeque<>();
    public final ExecutorService executor;
    public final ErrorListener listener;
    public boolean cancelled;

    public FrameTaskExecutor(ExecutorService executor, ErrorListener listener) {
        this.executor = executor;
        this.listener = listener;
    }

    /** Runs the task after the queued high-priority ones. */
    public void submit(FrameTask task) {
        synchronized (lock) {
            if (cancelled) {
                return;
            }
        }
        try {
            executor.execute(() -> runTask(task));
        } catch (RejectedExecutionException e) {
            handleException(e);
        }
    }

    /** Drops pending tasks and stops taking new ones. */
    public void cancel() {
        synchronized (lock) {
            cancelled = true;
            pendingTasks.clear();
        }
    }

    public void handleException(Exception error) {
        synchronized (lock) {
            if (cancelled) {
                return;
            }
            cancelled = true;
        }
        if (listener != null) {
            listener.onError(error);
        }
    }

    private void runTask(FrameTask task) {
        try {
            while (true) {
                FrameTask next;
                synchronized (lock) {
                    if (cancelled) {
                        return;
                    }
                    next = pendingTasks.poll();
                }
                if (next == null) {
                    break;
                }
                next.run();
            }
            task.run();
        } catch (Exception e) {
            handleException(e);
        }
    }
}

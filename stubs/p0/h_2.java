// Stand-in for CameraX's SequentialExecutor, written from its callers here.
package p0;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;

/** Runs submitted tasks one after another on the wrapped executor, in submission order. */
public class h_2 implements Executor {
    /** Worker states: 1 idle, 2 queuing, 3 queued, 4 running. */
    public static final int IDLE = 1, QUEUING = 2, QUEUED = 3, RUNNING = 4;

    /** Tasks waiting to run; also the lock for the state fields. */
    public final ArrayDeque<Runnable> n = new ArrayDeque<>();
    /** The worker state. */
    public int q = IDLE;
    /** How many times a worker has started running. */
    public long r;
    private final Executor executor;
    private final Runnable worker = new Runnable() {
        @Override
        public void run() {
            work();
        }
    };

    public h_2(Executor executor) {
        this.executor = executor;
    }

    @Override
    public void execute(Runnable task) {
        long runCount;
        synchronized (n) {
            if (q == RUNNING || q == QUEUED) {
                n.add(task);
                return;
            }
            runCount = r;
            n.add(task);
            q = QUEUING;
        }
        try {
            executor.execute(worker);
        } catch (RuntimeException | Error e) {
            synchronized (n) {
                boolean removed = (q == IDLE || q == QUEUING) && n.removeLastOccurrence(task);
                if (!(e instanceof RejectedExecutionException) || removed) {
                    throw e;
                }
            }
            return;
        }
        synchronized (n) {
            if (r == runCount && q == QUEUING) {
                q = QUEUED;
            }
        }
    }

    private void work() {
        boolean interrupted = false;
        boolean started = false;
        try {
            while (true) {
                Runnable task;
                synchronized (n) {
                    if (!started) {
                        if (q == RUNNING) {
                            return;
                        }
                        r++;
                        q = RUNNING;
                        started = true;
                    }
                    task = n.poll();
                    if (task == null) {
                        q = IDLE;
                        return;
                    }
                }
                interrupted |= Thread.interrupted();
                try {
                    task.run();
                } catch (RuntimeException e) {
                    f0.d_2.G("SequentialExecutor");
                }
            }
        } catch (Error e) {
            synchronized (n) {
                q = IDLE;
            }
            throw e;
        } finally {
            if (interrupted) {
                Thread.currentThread().interrupt();
            }
        }
    }
}

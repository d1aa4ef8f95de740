// Stand-in for AndroidX concurrent's ResolvableFuture, written from its callers here.
package p1;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/** A future completed from outside with a value, a failure or cancellation. */
public class o implements db.v_2 {
    private Object value;
    private Throwable failure;
    private boolean done;
    private boolean cancelled;
    private final List<Object[]> listeners = new ArrayList<>();

    /** Completes with {@code result}; false when already done. */
    public boolean set(Object result) {
        return complete(result, null, false);
    }

    /** Completes with {@code error}; false when already done. */
    public boolean setException(Throwable error) {
        return complete(null, error, false);
    }

    private boolean complete(Object result, Throwable error, boolean cancel) {
        List<Object[]> toRun;
        synchronized (this) {
            if (done) {
                return false;
            }
            value = result;
            failure = error;
            cancelled = cancel;
            done = true;
            notifyAll();
            toRun = new ArrayList<>(listeners);
            listeners.clear();
        }
        for (Object[] l : toRun) {
            run((Runnable) l[0], (Executor) l[1]);
        }
        return true;
    }

    private static void run(Runnable listener, Executor executor) {
        try {
            executor.execute(listener);
        } catch (RuntimeException ignored) {
            // A rejecting executor must not stop the other listeners.
        }
    }

    @Override
    public void addListener(Runnable listener, Executor executor) {
        synchronized (this) {
            if (!done) {
                listeners.add(new Object[] {listener, executor});
                return;
            }
        }
        run(listener, executor);
    }

    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
        return complete(null, null, true);
    }

    @Override
    public synchronized boolean isCancelled() {
        return cancelled;
    }

    @Override
    public synchronized boolean isDone() {
        return done;
    }

    /**
     * Waits for the result. As from Kotlin callers, InterruptedException and ExecutionException
     * are thrown without being declared.
     */
    @Override
    public synchronized Object get() {
        try {
            while (!done) {
                wait();
            }
        } catch (InterruptedException e) {
            throw sneaky(e);
        }
        return result();
    }

    /** Waits at most {@code timeout}; TimeoutException is thrown undeclared as well. */
    @Override
    public synchronized Object get(long timeout, TimeUnit unit) {
        long end = System.nanoTime() + unit.toNanos(timeout);
        try {
            while (!done) {
                long left = end - System.nanoTime();
                if (left <= 0) {
                    throw new TimeoutException();
                }
                TimeUnit.NANOSECONDS.timedWait(this, left);
            }
        } catch (InterruptedException | TimeoutException e) {
            throw sneaky(e);
        }
        return result();
    }

    private Object result() {
        if (cancelled) {
            throw new CancellationException("Task was cancelled.");
        }
        if (failure != null) {
            throw sneaky(new ExecutionException(failure));
        }
        return value;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneaky(Throwable t) throws T {
        throw (T) t;
    }
}

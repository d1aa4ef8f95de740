// Stand-in for Play services' Task: a result that completes once, with its success listeners and continuations; it runs here without Play services.
package tasks;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

public class Task {
    /** Guards every field below. */
    public final Object lock = new Object();
    public boolean complete;
    public boolean canceled;
    public Exception exception;
    public Object result;
    private final List<Runnable> pending = new ArrayList<>();

    public final boolean isSuccessful() {
        synchronized (lock) {
            return complete && !canceled && exception == null;
        }
    }

    /** The result of a successful task; fails if not complete, canceled or failed. */
    public final Object getResult() {
        synchronized (lock) {
            if (!complete) {
                throw new IllegalStateException("Task is not yet complete");
            }
            if (canceled) {
                throw new java.util.concurrent.CancellationException("Task is already canceled.");
            }
            if (exception != null) {
                throw new RuntimeExecutionException(exception);
            }
            return result;
        }
    }

    /** Completes the task once; returns false if it was already complete. */
    final boolean finish(Object value, Exception error, boolean cancel) {
        List<Runnable> toRun;
        synchronized (lock) {
            if (complete) {
                return false;
            }
            complete = true;
            result = value;
            exception = error;
            canceled = cancel;
            toRun = new ArrayList<>(pending);
            pending.clear();
        }
        for (Runnable r : toRun) {
            r.run();
        }
        return true;
    }

    /** Runs {@code r} on completion, or now if already complete. */
    private void whenComplete(Runnable r) {
        synchronized (lock) {
            if (!complete) {
                pending.add(r);
                return;
            }
        }
        r.run();
    }

    /** A task that completes as the task returned by {@code continuation} does. */
    public final Task continueWithTask(Executor executor, Continuation continuation) {
        TaskSource next = new TaskSource();
        whenComplete(() -> executor.execute(() -> {
            try {
                Object produced = continuation.then(this);
                if (produced instanceof Task) {
                    Task inner = (Task) produced;
                    inner.whenComplete(() -> next.finish(inner.result, inner.exception, inner.canceled));
                } else {
                    // A null or non-Task value completes next with that value as its result here,
                    // while Play services fails next with a NullPointerException when the
                    // continuation returns null.
                    next.setResult(produced);
                }
            } catch (Exception e) {
                // A RuntimeExecutionException is kept as it is here, while Play services unwraps
                // it and fails next with its cause.
                next.setException(e);
            }
        }));
        return next;
    }
}

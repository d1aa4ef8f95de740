// Stand-in for Play services' Task (the outcome of an asynchronous call), written from its callers here.
package xa;

/** Completes once with a result or an exception; waiters on it are woken then. */
public class m_2 {
    private boolean complete;
    private Object result;
    private Exception exception;
    private final java.util.List<c_2> listeners = new java.util.ArrayList<>();

    /** Whether the task has completed. */
    public synchronized boolean i() {
        return complete;
    }

    /** Whether the task completed with a result. */
    public synchronized boolean j() {
        // No cancelled state here; Play services' isSuccessful is also false for cancelled tasks.
        return complete && exception == null;
    }

    /** The result; fails while running or when the task failed. */
    public synchronized Object h() {
        if (!complete) {
            throw new IllegalStateException("Task is not yet complete");
        }
        if (exception != null) {
            // A failed task throws plain RuntimeException here; Play services throws its subclass
            // RuntimeExecutionException.
            throw new RuntimeException(exception);
        }
        return result;
    }

    /** The exception the task failed with, or null. */
    public synchronized Exception g() {
        return exception;
    }

    /** Tells listener on the main thread once the task completes, as Play services does. */
    public m_2 addOnCompleteListener(c_2 listener) {
        synchronized (this) {
            if (!complete) {
                listeners.add(listener);
                return this;
            }
        }
        tell(listener);
        return this;
    }

    private void tell(c_2 listener) {
        new android.os.Handler(android.os.Looper.getMainLooper()).post(() -> listener.k(this));
    }

    /** Completes with {@code value} or {@code error}; false if already complete. */
    boolean finish(Object value, Exception error) {
        synchronized (this) {
            if (complete) {
                return false;
            }
            complete = true;
            result = value;
            exception = error;
            notifyAll();
        }
        for (c_2 listener : listeners) {
            tell(listener);
        }
        return true;
    }
}

// Stand-in for Play services' TaskCompletionSource, written from its callers here.
package xa;

/** Completes its task {@link #a}. */
public class h_2 {
    public final m_2 a = new m_2();

    /** Completes the task with {@code result}. */
    public void b(Object result) {
        if (!a.finish(result, null)) {
            // Plain IllegalStateException here; Play services throws its subclass
            // DuplicateTaskCompletionException.
            throw new IllegalStateException("Task is already complete");
        }
    }

    /** Fails the task with {@code error}. */
    public void c(Exception error) {
        if (!a.finish(null, error)) {
            throw new IllegalStateException("Task is already complete");
        }
    }

    /** Completes the task with {@code result} unless it is complete; whether it did. */
    public boolean d(Object result) {
        return a.finish(result, null);
    }
}

// Stand-in for kotlinx-coroutines' CompletedExceptionally, written from its callers here.
package jobs;

/** The final state of a coroutine that failed with {@code cause}. */
public class CompletedFailure {
    public final Throwable cause;
    public final boolean handled;

    public CompletedFailure(Throwable cause, boolean handled) {
        this.cause = cause;
        this.handled = handled;
    }
}

// Stand-in for kotlinx-coroutines' Job as a cancellable handle, written from its callers here.
package jobs;

import java.util.concurrent.CancellationException;

public interface Listener {
    /** Cancels the work; a null cause takes the default one. */
    void cancel(CancellationException cause);

    /** Completes the work with {@code value} (a CompletableDeferred's complete). */
    void deliver(Object value);
}

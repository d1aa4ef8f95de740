// Stand-in for kotlinx-coroutines' CompletableDeferred, written from its callers here.
package concurrent;

import java.util.concurrent.CompletableFuture;

/** A value completed once; getCompleted reads it after completion. */
public class DeferredValue<T> extends CompletableFuture<T> {
    /** The completed value; throws the failure, or IllegalStateException while not complete. */
    public T getCompleted() {
        if (!isDone()) throw new IllegalStateException("This job has not completed yet");
        try {
            return join();
        } catch (java.util.concurrent.CompletionException e) {
            // A checked failure stays wrapped in CompletionException; kotlinx throws the failure
            // itself.
            throw e.getCause() instanceof RuntimeException ? (RuntimeException) e.getCause() : e;
        }
    }
}

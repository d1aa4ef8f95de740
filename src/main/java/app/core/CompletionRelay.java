/*
 * Completes a PendingCompletion's deferred with a value or a failure and returns whether this call
 * did it. Once it is done, later calls return false and change nothing.
 */
package app.core;

/** Completes a PendingCompletion; only the first outcome counts. */
public class CompletionRelay {
    public static boolean complete(Object value, PendingCompletion pending) {
        return pending.deferred.complete(value);
    }

    public static boolean fail(PendingCompletion pending, Throwable error) {
        return pending.deferred.completeExceptionally(error);
    }
}

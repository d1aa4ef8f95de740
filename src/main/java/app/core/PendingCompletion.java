/*
 * The deferred is created with no parent job, so it is not cancelled along with any coroutine; it
 * stays open until completed.
 */
package app.core;

import kotlinx.coroutines.CompletableDeferred;
import kotlinx.coroutines.CompletableDeferredKt;

/** A result still to come: completes once, with a value or a failure. */
public class PendingCompletion {
    public final CompletableDeferred<Object> deferred = CompletableDeferredKt.CompletableDeferred(null);
}

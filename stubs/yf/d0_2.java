// Stand-in for kotlinx-coroutines' Deferred (a job with a result), written from its callers here.
package yf;

import kotlin.coroutines.Continuation;

public interface d0_2 extends l1_2 {
    /** The result of the completed deferred. */
    default Object d() {
        return I();
    }

    /** The select clause that picks this deferred's result. */
    default Object f() {
        return ((kotlinx.coroutines.Deferred) a()).getOnAwait();
    }

    /** Suspends until the result is ready, then gives it (or throws the failure). */
    default Object x(Continuation continuation) {
        return ((kotlinx.coroutines.Deferred) a()).await(continuation);
    }

    /** The same wait, for callers that hold the continuation untyped (a Kotlin state machine passing itself). */
    default Object x(Object continuation) {
        return x((Continuation) continuation);
    }
}

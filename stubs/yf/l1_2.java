// Stand-in for kotlinx-coroutines' Job, written from its callers here.
package yf;

/** A cancellable piece of work with a completion. */
public interface l1_2 {
    /** The kotlinx job behind this one. */
    kotlinx.coroutines.Job a();

    /** Calls {@code handler} with the failure (or null) once the job completes. */
    default kotlinx.coroutines.DisposableHandle k(Object handler) {
        return a().invokeOnCompletion(cause -> {
            ye.j_2.call(handler, cause);
            return kotlin.Unit.INSTANCE;
        });
    }

    /** The result of the completed job. */
    default Object I() {
        return ((kotlinx.coroutines.Deferred) a()).getCompleted();
    }

    /** Whether the job was cancelled. */
    default boolean isCancelled() {
        return a().isCancelled();
    }

    /** Suspends until the job completes (continuation untyped, as a Kotlin state machine passes itself). */
    default Object A(Object continuation) {
        return a().join((kotlin.coroutines.Continuation) continuation);
    }
}

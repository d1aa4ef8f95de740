// Stand-in for the Kotlin runtime's Continuation, under the name the Kotlin coroutine classes here use; written from its callers here.
package continuations;

import kotlin.coroutines.CoroutineContext;

/**
 * A coroutine's continuation. It is not kotlin's own type (a Kotlin class could not take Java's
 * resumeWith as kotlin's), so {@link #asContinuation} hands it to kotlinx-coroutines.
 */
public interface Resumable {
    CoroutineContext getContext();

    /** Resumes with a value, or a failure boxed as kotlin's Result boxes it. */
    void resumeWith(Object result);

    static kotlin.coroutines.Continuation<Object> asContinuation(Resumable resumable) {
        return new kotlin.coroutines.Continuation<Object>() {
            @Override
            public CoroutineContext getContext() {
                return resumable.getContext();
            }

            @Override
            public void resumeWith(Object result) {
                resumable.resumeWith(result);
            }
        };
    }
}

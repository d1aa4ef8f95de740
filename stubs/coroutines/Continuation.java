// Stand-in for the Kotlin runtime's Continuation (a coroutine's callback: context and resumeWith), written from its callers here.
package coroutines;

/** A coroutine's continuation; it is kotlin's own, so kotlinx-coroutines can resume it. */
public interface Continuation<T> extends kotlin.coroutines.Continuation<T> {
}

// Stand-in for the Kotlin runtime's Continuation, written from its callers here.
package cf;

/** A coroutine's continuation; it is kotlin's own, so kotlinx-coroutines can resume it. */
public interface d_2 extends kotlin.coroutines.Continuation<Object> {
}

// Stand-in for camera-pipe's work run in a child scope, written from its callers here.
package camera.scope;

import kotlin.coroutines.Continuation;

/** Work that runs in a coroutine scope (a suspend function for Kotlin callers). */
public interface ScopedWork {
    Object run(kotlinx.coroutines.CoroutineScope scope, Continuation continuation);
}

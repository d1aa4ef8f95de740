// Stand-in for the processor of device orientation events, written from its callers here.
package scope;

import kotlin.coroutines.Continuation;

public interface OrientationProcessor {
    /** Stops the processing; a suspend function. */
    Object release(Continuation<Object> continuation);
}

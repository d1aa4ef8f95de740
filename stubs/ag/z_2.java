// Stand-in for kotlinx-coroutines' SendChannel, written from its callers here.
package ag;

import kotlin.coroutines.Continuation;

/** Sends elements; {@link #m} waits while the buffer is full. */
public interface z_2 {
    /** Sends {@code element}, suspending while there is no room. */
    Object m(Continuation continuation, Object element);
}

// Stand-in for the Kotlin runtime's EmptyCoroutineContext, handing on to kotlin-stdlib.
package cf;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

public final class i {
    /** The context with no elements. */
    public static final CoroutineContext n = EmptyCoroutineContext.INSTANCE;

    private i() {
    }
}

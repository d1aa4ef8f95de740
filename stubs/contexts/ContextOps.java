// Stand-in for the Kotlin runtime's CoroutineContext.plus, written from its callers here.
package contexts;

import kotlin.coroutines.CoroutineContext;

public final class ContextOps {
    private ContextOps() {
    }

    /** first with second's elements added (second's replacing those of the same key). */
    public static CoroutineContext plus(CoroutineContext first, CoroutineContext second) {
        return first.plus(second);
    }
}

// Stand-in for kotlinx-coroutines' CoroutineScope, written from its callers here.
package yf;

import kotlin.coroutines.CoroutineContext;

/** A scope whose context {@link #g()} holds the job its coroutines belong to. */
public interface y_2 extends kotlinx.coroutines.CoroutineScope {
    CoroutineContext g();

    @Override
    default CoroutineContext getCoroutineContext() {
        return g();
    }
}

// Stand-in for kotlinx-coroutines' Dispatchers.Default, written from its callers here.
package dispatchers;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineDispatcher;

/** Hands each block on to the kotlinx dispatcher it wraps. */
public class DefaultDispatcher extends CoroutineDispatcher {
    public final CoroutineDispatcher delegate;

    public DefaultDispatcher(CoroutineDispatcher delegate) {
        this.delegate = delegate;
    }

    @Override
    public void dispatch(CoroutineContext context, Runnable block) {
        delegate.dispatch(context, block);
    }
}

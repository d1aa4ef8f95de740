// Stand-in for kotlinx-coroutines' ContextScope (a coroutine scope over a given context), written from its callers here.
package dg;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineScope;

/** A coroutine scope whose context is {@link #n}. */
public class c_2 implements CoroutineScope {
    public final CoroutineContext n;

    public c_2(CoroutineContext context) {
        this.n = context;
    }

    @Override
    public CoroutineContext getCoroutineContext() {
        return n;
    }

    @Override
    public String toString() {
        return "CoroutineScope(coroutineContext=" + n + ")";
    }
}

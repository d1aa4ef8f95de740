// Stand-in for kotlinx-coroutines' ContextScope, written from its callers here.
package scopes;

/** A scope over a given context. */
public class ContextScope implements CoroutineContext {
    public final kotlin.coroutines.CoroutineContext context;

    public ContextScope(kotlin.coroutines.CoroutineContext context) {
        this.context = context;
    }

    @Override
    public kotlin.coroutines.CoroutineContext getCoroutineContext() {
        return context;
    }
}

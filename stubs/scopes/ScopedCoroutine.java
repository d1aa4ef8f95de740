// Stand-in for kotlinx-coroutines' ScopeCoroutine (the coroutine of coroutineScope { }), written from its callers here.
package scopes;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

/** Runs a block in the context of {@code uCont}; a result that comes later resumes {@code uCont}. */
public class ScopedCoroutine implements Continuation<Object> {
    public final Continuation<Object> uCont;
    /** The final state, once the block has returned. */
    public Object state;

    public ScopedCoroutine(Continuation<Object> uCont) {
        this.uCont = uCont;
    }

    @Override
    public CoroutineContext getContext() {
        return uCont.getContext();
    }

    @Override
    public void resumeWith(Object result) {
        uCont.resumeWith(result);
    }

    /** Completes with the block's result (a value or a jobs.CompletedFailure); with no children to wait for, that is the final state. */
    public Object completeWith(Object result) {
        // Completes at once, while a kotlinx ScopeCoroutine first waits for its child coroutines.
        state = result;
        return result;
    }
}

// Stand-in for Kotlin's ContinuationImpl (the base of compiled suspend-function state machines), written from its callers here.
package ef;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

/**
 * A suspend function's state machine: {@link #m(Object)} runs it on resumption, and a result that
 * is not "suspended" is handed on to the completion.
 */
public abstract class c_2 implements Continuation<Object>, java.io.Serializable {
    public final Continuation<Object> completion;

    public c_2(Continuation<Object> completion) {
        this.completion = completion;
    }

    /** Runs the state machine with the value (or boxed failure) it was resumed with. */
    public abstract Object m(Object result);

    @Override
    public CoroutineContext getContext() {
        // Kotlin's ContinuationImpl keeps its completion's context and throws for a null one; this
        // stub gives EmptyCoroutineContext.
        return completion != null ? completion.getContext() : EmptyCoroutineContext.INSTANCE;
    }

    @Override
    public void resumeWith(Object result) {
        c_2 current = this;
        Object value = result;
        while (true) {
            Continuation<Object> next = current.completion;
            Object outcome;
            try {
                outcome = current.m(value);
                if (outcome == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                    return;
                }
            } catch (Throwable t) {
                outcome = ResultKt.createFailure(t);
            }
            if (next instanceof c_2) {
                current = (c_2) next;
                value = outcome;
            } else {
                if (next != null) {
                    next.resumeWith(outcome);
                }
                return;
            }
        }
    }
}

// Stand-in for the Kotlin runtime's SuspendLambda, as the Kotlin coroutine classes here extend it; written from its callers here.
package lambdas;

import continuations.Resumable;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

/**
 * A suspend lambda: create binds a copy to a completion; each resume runs invokeSuspend, and a
 * result that is not "suspended" (or a thrown failure) is handed on to the completion.
 */
public abstract class SuspendBlock implements Resumable {
    public final Resumable completion;

    public SuspendBlock(int arity, Resumable completion) {
        this.completion = completion;
    }

    public abstract Resumable create(Resumable completion, Object value);

    public abstract Object invokeSuspend(Object result);

    @Override
    public CoroutineContext getContext() {
        return completion != null ? completion.getContext() : EmptyCoroutineContext.INSTANCE;
    }

    @Override
    public void resumeWith(Object result) {
        Object outcome;
        try {
            outcome = invokeSuspend(result);
            if (outcome == suspension.SuspendMarker.COROUTINE_SUSPENDED) return;
        } catch (Throwable failure) {
            outcome = kotlin.ResultKt.createFailure(failure);
        }
        // Hands on by a direct call, so chained blocks nest on the stack; Kotlin's
        // BaseContinuationImpl unrolls such chains in a loop.
        if (completion != null) completion.resumeWith(outcome);
    }
}

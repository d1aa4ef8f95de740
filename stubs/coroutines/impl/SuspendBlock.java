// Stand-in for the Kotlin runtime's SuspendLambda (the base of compiled suspend lambdas), written from its callers here.
package coroutines.impl;

import kotlin.coroutines.jvm.internal.SuspendLambda;

/**
 * A suspend lambda: create binds it to a completion and an argument, invokeSuspend runs its body.
 * Resuming it runs the body and hands the outcome to the completion.
 */
public abstract class SuspendBlock extends SuspendLambda implements coroutines.Continuation<Object> {
    public SuspendBlock(int arity, kotlin.coroutines.Continuation completion) {
        super(arity, completion);
    }

    /** A copy of this lambda bound to completion, taking value as its argument. */
    public abstract coroutines.Continuation create(coroutines.Continuation completion, Object value);

    @Override
    public abstract Object invokeSuspend(Object result);

    @Override
    public kotlin.coroutines.Continuation<kotlin.Unit> create(Object value, kotlin.coroutines.Continuation<?> completion) {
        return (kotlin.coroutines.Continuation) create(asContinuation(completion), value);
    }

    /** The completion as the Continuation type of this project's callers. */
    static coroutines.Continuation asContinuation(kotlin.coroutines.Continuation<?> completion) {
        if (completion == null || completion instanceof coroutines.Continuation) return (coroutines.Continuation) completion;
        return new coroutines.Continuation<Object>() {
            @Override
            public kotlin.coroutines.CoroutineContext getContext() {
                return completion.getContext();
            }

            @Override
            public void resumeWith(Object result) {
                ((kotlin.coroutines.Continuation<Object>) completion).resumeWith(result);
            }
        };
    }
}

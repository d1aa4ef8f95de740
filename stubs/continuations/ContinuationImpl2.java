// Stand-in for the Kotlin runtime's SuspendLambda, written from its callers here.
package continuations;

/** A suspend lambda's state machine: invokeSuspend runs its body on each resume. */
public abstract class ContinuationImpl2 extends kotlin.coroutines.jvm.internal.SuspendLambda implements coroutines.Continuation<Object> {
    public ContinuationImpl2(int arity, kotlin.coroutines.Continuation<Object> completion) {
        super(arity, completion);
    }

    @Override
    public abstract Object invokeSuspend(Object result);
}

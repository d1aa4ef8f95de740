// Stand-in for the Kotlin runtime's ContinuationImpl whose state machine is entered through resume; written from its callers here.
package app.continuation;

/** A suspend function's state machine: resume runs it again with the value it was resumed with. */
public abstract class ContinuationImpl extends continuations.ContinuationImpl {
    public ContinuationImpl(kotlin.coroutines.Continuation<Object> completion) {
        super(completion);
    }

    public abstract Object resume(Object result);

    @Override
    protected Object invokeSuspend(Object result) {
        return resume(result);
    }
}

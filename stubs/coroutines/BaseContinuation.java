// Stand-in for the Kotlin runtime's BaseContinuationImpl, handing on to kotlin-stdlib's ContinuationImpl.
package coroutines;

/** A compiled suspend function's state machine; {@code invokeSuspend} runs its next step. */
public abstract class BaseContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public BaseContinuation(kotlin.coroutines.Continuation<Object> completion) {
        super(completion);
    }
}

// Stand-in for the Kotlin runtime's SuspendLambda as the camera coroutines here extend it; one class with continuations.ContinuationImpl2.
package coroutines;

public abstract class ContinuationImpl2 extends continuations.ContinuationImpl2 implements continuations.Continuation<Object> {
    public ContinuationImpl2(int arity, kotlin.coroutines.Continuation<Object> completion) {
        super(arity, completion);
    }

    /** A fresh copy of this lambda for one call, with value as its argument and completion to resume. */
    public abstract continuations.Continuation create(continuations.Continuation completion, Object value);
}

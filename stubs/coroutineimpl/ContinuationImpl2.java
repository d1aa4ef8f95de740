// Stand-in for the Kotlin runtime's SuspendLambda; one class with coroutines.impl.SuspendBlock, written from its callers here.
package coroutineimpl;

public abstract class ContinuationImpl2 extends coroutines.impl.SuspendBlock {
    public ContinuationImpl2(int arity, kotlin.coroutines.Continuation completion) {
        super(arity, completion);
    }
}

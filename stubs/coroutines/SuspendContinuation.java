// Stand-in for the Kotlin runtime's ContinuationImpl, written from its callers here.
package coroutines;

/** The continuation of one call of a suspend function, resumed into its caller's completion. */
public abstract class SuspendContinuation extends BaseContinuation {
    public SuspendContinuation(kotlin.coroutines.Continuation<Object> completion) {
        super(completion);
    }
}

// Stand-in for the Kotlin runtime's ContinuationImpl (the base of compiled suspend-function state machines), written from its callers here.
package continuations;

/** A suspend function's state machine: invokeSuspend runs it again when it is resumed. */
public abstract class ContinuationImpl extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public ContinuationImpl(kotlin.coroutines.Continuation<Object> completion) {
        super(completion);
    }
}

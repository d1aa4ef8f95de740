// Stand-in for the Kotlin runtime's SuspendLambda, its Java part: the two forms of create (k) that ef.h_2's subclasses override.
package ef;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

/**
 * Holds a suspend lambda's completion; {@code k} makes a fresh copy bound to a completion and an
 * argument. A subclass overrides one of the two forms; each hands on to the other.
 */
public abstract class LambdaBase {
    public final int arity;
    public final Continuation<Object> completion;

    @SuppressWarnings("unchecked")
    protected LambdaBase(int arity, Continuation<?> completion) {
        this.arity = arity;
        this.completion = (Continuation<Object>) completion;
    }

    /** Runs the state machine with the value (or failure) it was resumed with. */
    public abstract Object m(Object result);

    /** A fresh copy bound to {@code completion}, taking {@code value} as its argument. */
    public cf.d_2 k(cf.d_2 completion, Object value) {
        return (cf.d_2) (Object) k((Continuation<?>) completion, value);
    }

    /** The same as {@link #k(cf.d_2, Object)} for any continuation. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public Continuation<kotlin.Unit> k(Continuation<?> completion, Object value) {
        cf.d_2 target = completion instanceof cf.d_2 || completion == null ? (cf.d_2) completion : new cf.d_2() {
            @Override
            public CoroutineContext getContext() {
                return completion.getContext();
            }

            @Override
            public void resumeWith(Object result) {
                ((Continuation) completion).resumeWith(result);
            }
        };
        // Kotlin's BaseContinuationImpl.create throws UnsupportedOperationException when not
        // overridden; here the two forms call each other, so overriding neither overflows the
        // stack.
        return (Continuation) k(target, value);
    }
}

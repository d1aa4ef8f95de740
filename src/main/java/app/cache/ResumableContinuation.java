/*
 * Stores the value a suspended call is resumed with in result, sets the sign bit of state, and
 * hands this continuation back to Coroutines.suspend, whose return value resume passes through.
 */
package app.cache;

import app.continuation.ContinuationImpl;
import app.coroutines.Continuation;
import app.suspend.Coroutines;

public final class ResumableContinuation extends ContinuationImpl {
    public Object result;
    public int state;

    public ResumableContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object resume(Object obj) {
        this.result = obj;
        // Sign bit marks the continuation as being resumed.
        this.state |= Integer.MIN_VALUE;
        return Coroutines.suspend(null, 0L, this);
    }
}

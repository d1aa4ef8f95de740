/*
 * Coroutine block that, when run, either finishes the call with the stored event id (variant 0) or
 * begins it (any other variant) through CallManager. invoke uses create to build a fresh copy
 * bound to the given continuation and runs its body at once with Unit, so each run gets its own
 * instance carrying the same variant and event id.
 */
package app.call2;

import callbacks.BinaryFunction;
import coroutines.Continuation;
import coroutines.impl.SuspendBlock;
import failures.Logger2;
import kotlin.Unit;

public final class CallActionLambda extends SuspendBlock implements BinaryFunction {
    public final int variant;
    public final String eventId;

    public CallActionLambda(String str, Continuation continuation, int i) {
        // Arity 2 matches the two-argument invoke.
        super(2, continuation);
        this.variant = i;
        this.eventId = str;
    }

    @Override // callbacks.BinaryFunction
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                Continuation continuation = (Continuation) obj2;
                ((CallActionLambda) create(continuation, obj)).invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;
            default:
                Continuation continuation2 = (Continuation) obj2;
                ((CallActionLambda) create(continuation2, obj)).invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;
        }
    }

    @Override
    public final Continuation create(Continuation continuation, Object obj) {
        switch (this.variant) {
            case 0:
                // create keeps variant 0 as 0 and maps every other value to 1, which invokeSuspend
                // treats like any non-zero variant.
                return new CallActionLambda(this.eventId, continuation, 0);
            default:
                return new CallActionLambda(this.eventId, continuation, 1);
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        switch (this.variant) {
            case 0:
                Logger2.throwOnFailure(obj);
                CallManager.finish(this.eventId);
                return Unit.INSTANCE;
            default:
                Logger2.throwOnFailure(obj);
                CallManager.begin(this.eventId);
                return Unit.INSTANCE;
        }
    }
}

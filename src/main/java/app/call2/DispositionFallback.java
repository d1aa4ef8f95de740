package app.call2;

import callbacks.UnaryFunction;

/**
 * Main-thread end of a disposition request (kind 1): a failed request is reported for the call,
 * and a call found no longer showable is ended.
 */
public final class DispositionFallback implements UnaryFunction {
    public final int kind;
    public final CallSession room;
    public final CallSession2 target;

    public DispositionFallback(int kind, CallSession room, CallSession2 target) {
        this.kind = kind;
        this.room = room;
        this.target = target;
    }

    @Override
    public Object invoke(Object outcome) {
        if (outcome instanceof kotlin.Result.Failure) {
            CallRegistry.reportFailure(room, target, "disposition", ((kotlin.Result.Failure) outcome).exception, null);
        } else if (Boolean.FALSE.equals(outcome) && !target.released) {
            CallRegistry.endSession(room, target);
        }
        return null;
    }
}

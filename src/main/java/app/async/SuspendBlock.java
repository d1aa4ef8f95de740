package app.async;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

/** A coroutine body chosen by kind: 8 releases the orientation processor in target. */
public final class SuspendBlock implements Function2<Object, Continuation<Object>, Object> {
    public final Object target;
    public final Continuation<Object> continuation;
    public final int kind;

    public SuspendBlock(Object target, Continuation<Object> continuation, int kind) {
        this.target = target;
        this.continuation = continuation;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object scope, Continuation<Object> continuation) {
        switch (kind) {
            case 8:
                return ((scope.OrientationProcessor) target).release(continuation);
            default:
                throw new IllegalArgumentException("kind " + kind);
        }
    }
}

/*
 * Coroutine step machine for one stage. At label 0 it asks the controller's capture for the
 * session and returns early if that suspends; resumed at label 1, it rethrows any delivered
 * failure. The session goes to completer.b and any thrown failure to completer.d. index and type
 * are carried into every fresh copy that invoke creates.
 */
package app.support.permission;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function2;

/**
 * Coroutine of one capture stage: waits for the controller's session and completes the stage's
 * future with it, or with the failure. flag 1 is the stage before the capture, 0 the one after.
 */
public final class CaptureFutureTask extends ef.c_2 implements Function2<Object, Object, Object> {
    public final p1.i completer;
    public final CallManager controller;
    public final int index;
    public final int type;
    public final int flag;
    public int label;

    public CaptureFutureTask(p1.i completer, Continuation<Object> completion, CallManager controller, int index, int type, int flag) {
        super(completion);
        this.completer = completer;
        this.controller = controller;
        this.index = index;
        this.type = type;
        this.flag = flag;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Object invoke(Object scope, Object completion) {
        // Each invoke runs a new instance from label 0, so one task object never repeats its
        // steps.
        return new CaptureFutureTask(completer, (Continuation<Object>) completion, controller, index, type, flag).m(Unit.INSTANCE);
    }

    @Override
    public Object m(Object result) {
        try {
            if (label == 0) {
                // label is set before capture so that the resumption takes the else branch.
                label = 1;
                result = controller.capture(new CaptureContinuation(controller, this));
                if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                    return result;
                }
            } else {
                // Rethrows a failure carried by the resumption, so the catch passes it to
                // completer.d.
                ResultKt.throwOnFailure(result);
            }
            completer.b(result);
        } catch (Throwable error) {
            completer.d(error);
        }
        return Unit.INSTANCE;
    }
}

/*
 * Turns a Boolean result into main-thread work: invoke posts a DeferredCompletion carrying the
 * controller, call id, received value and enabled flag to CallManager's main handler.
 */
package app.call2;

import callbacks.UnaryFunction;
import kotlin.Unit;

public final class ForegroundPostAction implements UnaryFunction {
    public final CallAudioController controller;
    public final long callId;
    public final boolean enabled;

    public ForegroundPostAction(CallAudioController controller, long callId, boolean enabled) {
        this.controller = controller;
        this.callId = callId;
        this.enabled = enabled;
    }

    @Override
    public final Object invoke(Object p1) {
        // The argument must be a non-null Boolean; anything else fails the cast or unboxing.
        boolean granted = (Boolean) p1;
        CallManager.mainHandler.post((Runnable) (new DeferredCompletion(this.controller, this.callId, granted, this.enabled)));
        return Unit.INSTANCE;
    }
}

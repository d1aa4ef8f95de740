/*
 * Turns a two-argument callback into work queued on the media controller's executor. Each call
 * unboxes both Boolean arguments and submits a DeferredTask that carries the controller, both
 * flags and the trace. The mode set in the constructor only picks the final DeferredTask argument:
 * 1 when mode is 0, and 0 for any other mode. A failure to submit is swallowed, and Unit is
 * returned in both branches.
 */
package app.call2;

import callbacks.BinaryFunction;

import kotlin.Unit;

// Hands an audio route change to the media controller's executor as a DeferredTask.
public final class AudioRouteCallback implements BinaryFunction {
    public final int mode;
    public final CallMediaController controller;
    public final CallTrace trace;

    public AudioRouteCallback(CallMediaController controller, CallTrace trace, int mode) {
        this.mode = mode;
        this.controller = controller;
        this.trace = trace;
    }

    @Override
    public final Object invoke(Object forced, Object enabled) {
        switch (mode) {
            case 0: {
                CallMediaController controller = this.controller;
                CallTrace trace = this.trace;
                // These casts run outside the try, so a null or non-Boolean argument throws
                // straight to the caller instead of being swallowed.
                boolean forcedValue = (Boolean) forced;
                boolean enabledValue = (Boolean) enabled;
                try {
                    controller.executor.execute(new DeferredTask(controller, forcedValue, enabledValue, trace, 1));
                } catch (Throwable ignored) {}
                return Unit.INSTANCE;
            }
            default: {
                CallMediaController controller = this.controller;
                CallTrace trace = this.trace;
                boolean forcedValue = (Boolean) forced;
                boolean enabledValue = (Boolean) enabled;
                try {
                    controller.executor.execute(new DeferredTask(controller, forcedValue, enabledValue, trace, 0));
                } catch (Throwable ignored) {}
                return Unit.INSTANCE;
            }
        }
    }
}

/*
 * When run, stores argument as the processor's input request.
 */
package app.transfer;

import core.FrameRequest;
import processing.SurfaceProcessor;

/** Kind 10: the processor takes the input surface request. */
public class DeferredTask implements Runnable {
    public final Object target;
    public final int kind;
    public final Object argument;

    public DeferredTask(Object target, int kind, Object argument) {
        this.target = target;
        this.kind = kind;
        this.argument = argument;
    }

    /**
     * target must be a SurfaceProcessor and argument a FrameRequest or null, otherwise run throws
     * ClassCastException.
     */
    @Override
    public void run() {
        ((SurfaceProcessor) target).inputRequest = (FrameRequest) argument;
    }
}

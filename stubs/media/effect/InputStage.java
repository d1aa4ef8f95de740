// Stand-in for a Media3 effect pipeline stage as its error dispatch reads it, written from its callers here.
package media.effect;

import m3.FrameProcessorListener;

/** A pipeline stage; failures go to its listener. */
public class InputStage {
    public final FrameProcessorListener listener;

    public InputStage(FrameProcessorListener listener) {
        this.listener = listener;
    }
}

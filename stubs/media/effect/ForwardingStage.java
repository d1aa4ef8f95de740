// Stand-in for a Media3 effect pipeline stage as its error dispatch reads it; one class with InputStage.
package media.effect;

import m3.FrameProcessorListener;

public class ForwardingStage extends InputStage {
    public ForwardingStage(FrameProcessorListener listener) {
        super(listener);
    }
}

// Stand-in for a Media3 effect pipeline stage as its error dispatch reads it; one class with InputStage.
package media.effect;

import m3.FrameProcessorListener;

public class CameraDisplayProvider extends InputStage {
    public CameraDisplayProvider(FrameProcessorListener listener) {
        super(listener);
    }
}

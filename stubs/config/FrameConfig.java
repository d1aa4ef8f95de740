// Stand-in for CameraX's CaptureConfig (template type and expected frame rate), written from its callers here.
package config;

import android.util.Range;

public class FrameConfig {
    /** The capture template, or -1 when unset. */
    public final int mode;
    public final Range<Integer> frameRate;

    public FrameConfig(int mode, Range<Integer> frameRate) {
        this.mode = mode;
        this.frameRate = frameRate;
    }

    /** The expected frame rate range; 0..0 when unspecified. */
    public Range<Integer> frameRateRange() {
        return frameRate != null ? frameRate : new Range<>(0, 0);
    }
}

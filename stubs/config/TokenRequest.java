// Stand-in for CameraX's SessionConfig.ValidatingBuilder, written from its callers here.
package config;

import android.util.Range;

/** Merges session configs: the first set template and the first specified frame rate win. */
public class TokenRequest {
    private int mode = -1;
    private Range<Integer> frameRate;
    private boolean valid = true;
    private boolean added;

    /** Adds a use case's settings (a CameraState); null settings make the result invalid. */
    public void add(Object settings) {
        if (!(settings instanceof CameraState)) {
            valid = false;
            return;
        }
        added = true;
        FrameConfig config = ((CameraState) settings).config;
        if (config == null) {
            return;
        }
        if (mode == -1) {
            mode = config.mode;
        }
        // A later, different frame rate is ignored here; CameraX's ValidatingBuilder marks the
        // combination invalid instead.
        if (frameRate == null && config.frameRate != null && config.frameRate.getUpper() > 0) {
            frameRate = config.frameRate;
        }
    }

    public boolean isValid() {
        return valid && added;
    }

    public CameraState build() {
        if (!isValid()) {
            throw new IllegalArgumentException("Unsupported session configuration combination");
        }
        return new CameraState(new FrameConfig(mode, frameRate));
    }
}

// Stand-in for Media3's SonicAudioProcessor, written from its callers here.
package audioproc;

import java.nio.ByteBuffer;

/** Changes playback speed; at speed 1 audio passes through unchanged. */
public class SpeedStage implements AudioStage {
    public final boolean keepPitch;
    public float speed = 1f;

    public SpeedStage(boolean keepPitch) {
        this.keepPitch = keepPitch;
    }

    @Override
    public ByteBuffer process(ByteBuffer input) {
        // Returns input unchanged at any speed, unlike Sonic.
        return input;
    }
}

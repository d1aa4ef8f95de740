// Stand-in for Media3's SilenceSkippingAudioProcessor, written from its callers here.
package audiosink;

import audioproc.AudioStage;
import java.nio.ByteBuffer;

/** Skips silence only when enabled; it starts disabled and then passes audio through. */
public class SilenceStage implements AudioStage {
    public boolean enabled;

    @Override
    public ByteBuffer process(ByteBuffer input) {
        // Passes audio through even when enabled.
        return input;
    }
}

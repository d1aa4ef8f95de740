// Stand-in for Media3's AudioProcessor, written from its callers here.
package audioproc;

import java.nio.ByteBuffer;

/** One stage of the audio processing chain. */
public interface AudioStage {
    /** Processes the input and returns the output; a stage that changes nothing returns it as is. */
    ByteBuffer process(ByteBuffer input);
}

// Stand-in for Media3's metadata decoder and Ogg seeker as one implementer here serves them.
package decoding;

import extractor.MediaInput;
import extractor.SeekMap;

public interface Decoder {
    /** The decoded entries of {@code input}, or null when there are none. */
    Object getCues(DecoderInput input);

    /** Reads from {@code input}; the position to seek to next, or -1 for none. */
    long getDurationUs(MediaInput input);

    SeekMap getSeekMap();

    void seekTo(long position);
}

// Stand-in for Media3's Id3Decoder, written from its callers here.
package metadata;

import java.util.Arrays;

/** Keeps a whole ID3 tag as one frame. */
public class FrameParser {
    public final Allocator predicate;

    public FrameParser(Allocator predicate) {
        this.predicate = predicate;
    }

    public media.Frame parse(int size, byte[] data) {
        // The predicate is never read, and the first size bytes are kept as one frame, while
        // Media3's Id3Decoder splits the tag into ID3 frames and uses the predicate to choose
        // which frames to decode.
        return new media.Frame(Arrays.copyOf(data, size));
    }
}

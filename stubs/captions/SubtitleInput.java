// Stand-in for Media3's SubtitleInputBuffer, written from its callers here.
package captions;

import decoding.InputBuffer;

/** A subtitle sample; subsampleOffsetUs is Long.MAX_VALUE when there is none. */
public class SubtitleInput extends InputBuffer {
    public long subsampleOffsetUs;

    public SubtitleInput(int bufferReplacementMode) {
        super(bufferReplacementMode);
    }

    @Override
    public void clear() {
        super.clear();
        subsampleOffsetUs = 0L;
    }
}

// Stand-in for Media3's ChunkSampleStream, written from its callers here.
package app.media;

import mediacommon.Format;
import source.EventDispatcher;

/** The chunked stream whose embedded tracks EmbeddedSampleStream reads. */
public class ChunkSource {
    public EventDispatcher eventDispatcher;
    public int[] trackTypes;
    public Format[] trackIds;
    public boolean loadingFinished;
    public long sourceTimeUs;
    public ChunkIndex chunkIndex;
    /** The position a pending reset seeks to, or -9223372036854775807L (unset) when none. */
    public long pendingResetPositionUs = -9223372036854775807L;

    public boolean isResetPending() {
        return pendingResetPositionUs != -9223372036854775807L;
    }
}

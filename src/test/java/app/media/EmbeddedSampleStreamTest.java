/*
 * Checks that EmbeddedSampleStream.skipData never skips past the first sample of the next track.
 * It uses a stub queue that would allow 10 skips and a ChunkSource with one track whose chunk
 * index marks the boundary. It also checks that the parent's event dispatcher receives exactly one
 * format notice.
 */
package app.media;

import static org.junit.Assert.assertEquals;

import app.cloud.upload.ComponentHolder;
import decoder.DecoderInputBuffer;
import mediacommon.Format;
import org.junit.Test;
import source.Listener;

public class EmbeddedSampleStreamTest {
    @Test
    public void skipStopsAtTheNextTracksFirstSample() {
        int[] skipped = {-1};
        Listener queue = new Listener() {
            public boolean isReady(boolean loadingFinished) { return true; }
            public int getReadIndex() { return 4; }
            public int read(ComponentHolder holder, DecoderInputBuffer buffer, int readFlags, boolean loadingFinished) { return 0; }
            public int getSkipCount(long timeUs, boolean allowEndOfQueue) { return 10; }
            public void skip(int count) { skipped[0] = count; }
        };
        int[] formatNotices = {0};
        ChunkSource parent = new ChunkSource();
        parent.trackTypes = new int[] {2};
        parent.trackIds = new Format[] {new Format()};
        parent.eventDispatcher = (type, format, reason, data, timeUs) -> formatNotices[0]++;
        parent.chunkIndex = new ChunkIndex(new int[] {0, 7});
        EmbeddedSampleStream stream = new EmbeddedSampleStream(parent, parent, queue, 0);

        // The queue allows 10 skips from read index 4, but the boundary is at 7, so only 7 - 4 = 3
        // samples are skipped.
        assertEquals(3, stream.skipData(1000L));
        assertEquals(3, skipped[0]);
        assertEquals(1, formatNotices[0]);
    }
}

// Stand-in for Media3's SampleQueue, written from its callers here.
package source;

import app.cloud.upload.ComponentHolder;
import decoder.DecoderInputBuffer;

/** Queued samples of one track, read in order. */
public interface Listener {
    boolean isReady(boolean loadingFinished);

    int getReadIndex();

    int read(ComponentHolder holder, DecoderInputBuffer buffer, int readFlags, boolean loadingFinished);

    int getSkipCount(long timeUs, boolean allowEndOfQueue);

    void skip(int count);
}

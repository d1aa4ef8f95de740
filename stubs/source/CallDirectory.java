// Stand-in for Media3's SampleStream, written from its callers here.
package source;

import app.cloud.upload.ComponentHolder;
import decoder.DecoderInputBuffer;

/** A stream of one track's samples that a renderer reads. */
public interface CallDirectory {
    boolean isReady();

    void checkError();

    int readData(ComponentHolder holder, DecoderInputBuffer buffer, int readFlags);

    int skipData(long positionUs);
}

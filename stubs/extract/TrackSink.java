// Stand-in for Media3's TrackOutput, written from its callers here.
package extract;

import format.TrackFormat;
import media.ByteReader;

/** Receives a track's format, sample bytes and sample metadata. */
public interface TrackSink {
    void format(TrackFormat format);

    void sampleData(int length, ByteReader data);

    void sampleMetadata(long timeUs, int flags, int size, int offset, Object cryptoData);
}

// Stand-in for Media3's Muxer interface, written from its callers here.
package muxing;

import java.nio.ByteBuffer;

/** Writes tracks of samples and metadata into a container. */
public interface MediaSink extends AutoCloseable {
    int addTrack(media.TrackFormat format);

    void writeSample(int trackIndex, ByteBuffer data, SampleInfo info);

    void addMetadata(media.MetadataEntry entry);
}

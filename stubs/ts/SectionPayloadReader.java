// Stand-in for Media3's SectionPayloadReader, written from its callers here.
package ts;

import extract.ExtractorSink;
import media.ByteReader;
import media.TimeAdjuster;

/** Reads the payload of a section; attachSession comes first, with the track outputs. */
public interface SectionPayloadReader {
    void attachSession(TimeAdjuster adjuster, ExtractorSink sink, TrackIds trackIds);

    void writeSample(ByteReader reader);
}

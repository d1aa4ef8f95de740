// Stand-in for Media3's SectionPayloadReader under the name the program table readers use, written from their callers here.
package ts;

import common.ByteReader;
import common.TimestampAdjuster;
import extractor.ExtractorOutput;

/** Reads complete sections; init comes first. */
public interface TsStreamState {
    void init(TimestampAdjuster timestampAdjuster, ExtractorOutput output, TrackIdGenerator idGenerator);

    void consume(ByteReader sectionData);
}

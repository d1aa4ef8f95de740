// Stand-in for Media3's SubtitleParser, written from its callers here.
package subtitle;

import common.Consumer;

public interface SubtitleParser {
    /** Parses length bytes of data from offset and hands the cues to output. */
    void parseCues(byte[] data, int offset, int length, OutputOptions options, Consumer output);

    int getCueReplacementBehavior();
}

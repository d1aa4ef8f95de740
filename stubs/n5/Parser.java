// Stand-in for Media3's SubtitleParser, written from its callers here.
package n5;

public interface Parser {
    /** Parses the bytes in [offset, offset + length) and hands each result to output. */
    void parseCues(byte[] bytes, int offset, int length, ParserInput input, p3.Consumer output);

    /** The cue replacement behaviour (2: each result replaces the cues before it). */
    int getMode();
}

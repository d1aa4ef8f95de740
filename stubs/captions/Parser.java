// Stand-in for Media3's subtitle parser, written from its callers here.
package captions;

/** Parses subtitle samples. */
public interface Parser {
    ParsedSubtitle parse(byte[] data, int offset, int length) throws SubtitleDecodeException;

    /** Clears state kept between samples. */
    void reset();
}

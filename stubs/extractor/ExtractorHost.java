// Stand-in for Media3's Extractor, written from its callers here.
package extractor;

/** Reads a container's tracks into an ExtractorOutput. */
public interface ExtractorHost {
    void init(ExtractorOutput output);

    void seek(long position, long timeUs);
}

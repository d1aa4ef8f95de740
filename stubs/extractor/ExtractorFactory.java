// Stand-in for Media3's ChunkExtractor factory, written from its callers here.
package extractor;

/** The shared factory a segment output is known by; its callers only hold it. */
public final class ExtractorFactory {
}

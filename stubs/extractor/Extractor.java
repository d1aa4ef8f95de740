// Stand-in for Media3's Extractor, as far as the extractor factories here use it.
package extractor;

public interface Extractor {
}

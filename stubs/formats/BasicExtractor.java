// Stand-in for one of Media3's container extractors, chosen by kind.
package formats;

public final class BasicExtractor implements extractor.Extractor {
    public final int kind;

    public BasicExtractor(int kind) {
        this.kind = kind;
    }
}

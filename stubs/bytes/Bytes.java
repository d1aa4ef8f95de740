// Stand-in for Okio's buffered source, written from its callers here.
package bytes;

/** A source read through a buffer. */
public final class Bytes {
    public final RawSource source;

    public Bytes(RawSource source) {
        this.source = source;
    }

    public static Bytes wrap(RawSource source) {
        return new Bytes(source);
    }
}

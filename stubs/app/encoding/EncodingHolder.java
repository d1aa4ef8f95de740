// Stand-in for Google datatransport's data encoder (its options), written from its callers here.
package app.encoding;

public final class EncodingHolder {
    public final Object options;

    public EncodingHolder(Object options) {
        this.options = options;
    }
}

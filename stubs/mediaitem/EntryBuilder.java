// Stand-in for Media3's MediaItem.Builder, written from its callers here.
package mediaitem;

public final class EntryBuilder {
    public Clipping clipping = new Clipping(new ClippingBuilder());

    public MediaEntry build() {
        return new MediaEntry(this);
    }
}

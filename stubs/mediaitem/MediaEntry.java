// Stand-in for Media3's MediaItem, written from its callers here.
package mediaitem;

/** A piece of media and the part of it that plays. */
public class MediaEntry {
    public final Clipping clipping;

    public MediaEntry(EntryBuilder builder) {
        this.clipping = builder.clipping;
    }

    public EntryBuilder buildUpon() {
        EntryBuilder builder = new EntryBuilder();
        builder.clipping = clipping;
        return builder;
    }
}

// Stand-in for Media3's MediaItem.ClippingConfiguration, written from its callers here.
package mediaitem;

/** Where a media item starts playing, in milliseconds. */
public class Clipping {
    public final long start;

    public Clipping(ClippingBuilder builder) {
        this.start = builder.start;
    }

    public ClippingBuilder buildUpon() {
        ClippingBuilder builder = new ClippingBuilder();
        builder.start = start;
        return builder;
    }

    /** The same settings in their immutable properties form (buildClippingProperties). */
    public Clipping freeze() {
        return new Clipping(buildUpon());
    }
}

// Stand-in for Media3's MediaItem.ClippingConfiguration.Builder, written from its callers here.
package mediaitem;

public final class ClippingBuilder {
    /** Start position in milliseconds. */
    public long start;
}

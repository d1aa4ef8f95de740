// Stand-in for Media3's Format, written from its callers here.
package m3;

import java.util.Objects;

/** A media format: id, sample MIME type and picture size (-1 where unknown). */
public class r_2 {
    public final String id;
    public final String sampleMimeType;
    public final int width;
    /** The picture height, or -1. */
    public final int v;
    /** The DRM init data, or null. */
    public n_2 r;

    public r_2(String id, String sampleMimeType, int width, int height) {
        this.id = id;
        this.sampleMimeType = sampleMimeType;
        this.width = width;
        this.v = height;
    }

    /**
     * Compares only id, MIME type and size, not DRM data; Media3's Format.equals compares most
     * fields.
     */
    @Override
    public boolean equals(Object o) {
        if (!(o instanceof r_2)) {
            return false;
        }
        r_2 other = (r_2) o;
        return Objects.equals(id, other.id) && Objects.equals(sampleMimeType, other.sampleMimeType)
                && width == other.width && v == other.v;
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, sampleMimeType, width, v);
    }
}

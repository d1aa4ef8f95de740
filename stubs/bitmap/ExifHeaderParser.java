// Stand-in for Glide's ExifInterfaceImageHeaderParser (API 27+), written from its callers here.
package bitmap;

/** Reads orientation through the platform ExifInterface; it has no settings. */
public class ExifHeaderParser {

    public ExifHeaderParser() {
    }
}

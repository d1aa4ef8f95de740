// Stand-in for Glide's DefaultImageHeaderParser, written from its callers here.
package bitmap;

/** Reads image type and orientation from the header bytes; it has no settings. */
public class DefaultHeaderParser {

    public DefaultHeaderParser() {
    }
}

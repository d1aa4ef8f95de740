// Stand-in for Glide's Encoder, written from its callers here.
package encoding;

import java.io.File;

public interface DataEncoder {
    /** Writes data to file; false when it could not. */
    boolean encode(Object data, File file, EncodeOptions options);
}

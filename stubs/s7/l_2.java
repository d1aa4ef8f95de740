// Stand-in for Glide's ResourceEncoder, written from its callers here.
package s7;

import java.io.File;

public interface l_2 {
    /** Writes data to file; whether it was written. */
    boolean i(Object data, File file, i options);

    /** The encode strategy ordinal (2: transformed). */
    int e(i options);
}

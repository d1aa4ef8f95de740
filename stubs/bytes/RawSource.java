// Stand-in for Okio's Source, written from its callers here.
package bytes;

import java.io.IOException;

/** A stream of bytes. */
public interface RawSource {
    /** Reads up to length bytes; -1 at the end. */
    int read(byte[] buffer, int offset, int length) throws IOException;
}

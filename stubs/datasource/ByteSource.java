// Stand-in for Media3's DataSource, written from its callers here.
package datasource;

import java.io.IOException;

/** Reads the bytes a request names. */
public interface ByteSource {
    /** Opens the request; returns the byte count, or -1 if unknown. */
    long open(ImageRequest request) throws IOException;

    /** Reads up to length bytes; -1 at the end. */
    int read(byte[] buffer, int offset, int length) throws IOException;

    void close() throws IOException;
}

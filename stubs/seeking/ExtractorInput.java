// Stand-in for Media3's ExtractorInput, written from its callers here.
package seeking;

import java.io.IOException;

public interface ExtractorInput {
    long getPosition();

    /** The input's length, or -1 if unknown. */
    long getLength();

    void peekFully(byte[] target, int offset, int length) throws IOException;
}

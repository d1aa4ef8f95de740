// Stand-in for Media3's ExtractorInput peek methods, written from its callers here.
package extraction;

import java.io.IOException;

public interface DataReader {
    /** Peeks length bytes into target at offset; EOFException at the end of input. */
    void readFully(byte[] target, int offset, int length) throws IOException;

    void resetPeek();

    void skipFully(int length) throws IOException;
}

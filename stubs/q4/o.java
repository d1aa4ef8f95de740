// Stand-in for Media3's ExtractorInput, written from its callers here.
package q4;

import java.io.IOException;

public interface o {
    long getPosition();

    long getLength();

    /** Reads exactly length bytes into target at offset. */
    void L(byte[] target, int offset, int length) throws IOException;
}

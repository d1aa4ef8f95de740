// Stand-in for Media3's BinarySearchSeeker.TimestampSeeker, written from its callers here.
package q4;

import java.io.IOException;

public interface h_2 {
    /** Looks from the input's position for the timestamp target. */
    g y(o input, long target) throws IOException;

    /** Called once the seek is done. */
    void z();
}

// Stand-in for Media3's ParserException, written from its callers here.
package m3;

import java.io.IOException;

/** Media data could not be parsed. */
public class n0_2 extends IOException {
    /** Whether the container (rather than the media) was malformed. */
    public final boolean containerMalformed;

    public n0_2(String message, Throwable cause, boolean containerMalformed) {
        super(message, cause);
        this.containerMalformed = containerMalformed;
    }

    /** A failure to parse malformed media data. */
    public static n0_2 a(Throwable cause, String message) {
        return new n0_2(message, cause, false);
    }
}

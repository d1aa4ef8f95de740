// Stand-in for CameraX's MuxerException, written from its callers here.
package k1;

/** A media muxer operation failed. */
public class d_2 extends RuntimeException {
    public d_2(String message, Throwable cause) {
        super(message, cause);
    }
}

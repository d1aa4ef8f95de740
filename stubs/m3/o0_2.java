// Stand-in for Media3's PlaybackException, written from its callers here.
package m3;

/** A playback failure with an error code. */
public class o0_2 extends Exception {
    /** The error code. */
    public final int n;

    public o0_2(String message, Throwable cause, int errorCode) {
        super(message, cause);
        this.n = errorCode;
    }
}

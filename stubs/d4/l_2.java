// Stand-in for Media3's MediaCodecDecoderException, written from its callers here.
package d4;

public class l_2 extends Exception {
    /** The codec's error code. */
    public final int n;

    public l_2(Throwable cause, int errorCode) {
        super(cause);
        this.n = errorCode;
    }
}

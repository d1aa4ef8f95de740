// Stand-in for Media3's MediaCodecRenderer.DecoderInitializationException, written from its callers here.
package d4;

public class n_2 extends Exception {
    /** The codec's diagnostic info; null when there is none. */
    public final String q;

    public n_2(String message, Throwable cause, String diagnosticInfo) {
        super(message, cause);
        this.q = diagnosticInfo;
    }
}

// Stand-in for Media3's ExoPlaybackException, written from its callers here.
package u3;

public class k_2 extends m3.o0_2 {
    /** The kind of failure; 1 is a renderer failure. */
    public final int p;
    /** The renderer's support of the format it failed on. */
    public final int t;

    public k_2(String message, Throwable cause, int errorCode, int type, int rendererFormatSupport) {
        super(message, cause, errorCode);
        this.p = type;
        this.t = rendererFormatSupport;
    }
}

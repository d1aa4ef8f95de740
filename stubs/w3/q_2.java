// Stand-in for Media3's AudioSink.WriteException, written from its callers here.
package w3;

public class q_2 extends Exception {
    /** The error code AudioTrack.write returned. */
    public final int n;

    public q_2(int errorCode) {
        super("AudioTrack write failed: " + errorCode);
        this.n = errorCode;
    }
}

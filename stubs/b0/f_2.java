// Stand-in for CameraX camera-pipe's camera presence query timeout, written from its callers here.
package b0;

public class f_2 {
    /** The timeout in milliseconds. */
    public final long a;

    public f_2(long timeoutMillis) {
        this.a = timeoutMillis;
    }
}

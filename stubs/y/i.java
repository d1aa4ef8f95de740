// Stand-in for camera-pipe's CameraError, written from its callers here.
package y;

/** A camera error code. */
public class i {
    public final int a;

    public i(int code) {
        this.a = code;
    }

    @Override
    public String toString() {
        return "CameraError(" + a + ")";
    }
}

// Stand-in for CameraX's ImageCaptureException, written from its callers here.
package f0;

/** A capture failure with an error code. */
public class b1_2 extends Exception {
    public final int a;

    public b1_2(int code, String message, Throwable cause) {
        super(message, cause);
        this.a = code;
    }
}

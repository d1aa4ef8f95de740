// Stand-in for CameraX's ImageCaptureException; one class with f0.b1_2.
package imaging;

public class CaptureError extends f0.b1_2 {
    public CaptureError(int code, String message, Throwable cause) {
        super(code, message, cause);
    }
}

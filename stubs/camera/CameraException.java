// Stand-in for CameraX's CameraControl.OperationCanceledException-like camera failure, written from its callers here.
package camera;

public class CameraException extends Exception {
    public CameraException(String message) {
        super(message);
    }
}

// Stand-in for CameraX's OperationCanceledException; one class with cameracore.Cancelled.
package f0;

public class CancelException extends cameracore.Cancelled {
    public CancelException(String message) {
        super(message);
    }
}

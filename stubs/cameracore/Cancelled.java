// Stand-in for CameraX's OperationCanceledException, written from its callers here.
package cameracore;

public class Cancelled extends java.util.concurrent.CancellationException {
    public Cancelled(String message) {
        super(message);
    }
}

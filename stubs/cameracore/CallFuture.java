// Stand-in for CameraX's camera unavailable error (camera info could not be read), written from its callers here.
package cameracore;

public class CallFuture extends RuntimeException {
    public CallFuture(String message, Throwable cause) {
        super(message, cause);
    }
}

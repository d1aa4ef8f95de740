// Stand-in for CameraX's error of a camera coordinator that could not read camera info, written from its callers here.
package cameraimpl;

public class CoordinatorException extends RuntimeException {
    public CoordinatorException(String message, Throwable cause) {
        super(message, cause);
    }
}

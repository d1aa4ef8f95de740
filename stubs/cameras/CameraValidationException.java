// Stand-in for CameraX's CameraIdListIncorrectException, written from its callers here.
package cameras;

/** The cameras found do not include a lens the device claims. */
public class CameraValidationException extends Exception {
    public final int availableCameraCount;

    public CameraValidationException(int availableCameraCount, Throwable cause) {
        super("Expected camera missing from device.", cause);
        this.availableCameraCount = availableCameraCount;
    }
}

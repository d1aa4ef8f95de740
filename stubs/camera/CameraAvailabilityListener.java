// Stand-in for CameraX's camera availability callback; one class with camera.CameraAvailabilityCallback, written from its callers here.
package camera;

public class CameraAvailabilityListener extends CameraAvailabilityCallback {
}

// Stand-in for CameraX's camera availability callback, written from its callers here.
package camera;

import android.hardware.camera2.CameraManager;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/** Keeps the ids of the cameras the platform reports unavailable (opened by someone). */
public class CameraAvailabilityCallback extends CameraManager.AvailabilityCallback {
    public final Set<String> unavailable = new CopyOnWriteArraySet<>();

    @Override
    public void onCameraAvailable(String cameraId) {
        unavailable.remove(cameraId);
    }

    @Override
    public void onCameraUnavailable(String cameraId) {
        unavailable.add(cameraId);
    }
}

// Stand-in for CameraX camera2's CameraCharacteristicsCompat as camera-pipe code sees it, written from its callers here.
package device;

import android.hardware.camera2.CameraCharacteristics;

/** A camera's characteristics, read by key. */
public class CameraCharacteristicsWrapper extends capture.Action implements access.CharacteristicsAccessor {
    public CameraCharacteristicsWrapper(CameraCharacteristics characteristics) {
        super(characteristics);
    }
}

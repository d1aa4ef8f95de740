// Stand-in for CameraX camera2's CameraCharacteristicsCompat; one class with device.CameraCharacteristicsWrapper, written from its callers here.
package characteristics;

import android.hardware.camera2.CameraCharacteristics;

public class CameraCharacteristicsWrapper extends device.CameraCharacteristicsWrapper {
    public CameraCharacteristicsWrapper(CameraCharacteristics characteristics) {
        super(characteristics);
    }
}

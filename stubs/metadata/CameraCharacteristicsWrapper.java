// Stand-in for CameraX's CameraCharacteristicsCompat as the quirk code sees it; one class with device.CameraCharacteristicsWrapper.
package metadata;

import android.hardware.camera2.CameraCharacteristics;

public class CameraCharacteristicsWrapper extends device.CameraCharacteristicsWrapper implements characteristics.CharacteristicsAccessor {
    public CameraCharacteristicsWrapper(CameraCharacteristics characteristics) {
        super(characteristics);
    }
}

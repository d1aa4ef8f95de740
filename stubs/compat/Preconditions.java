// Stand-in for camera-pipe's zoom-ratio range lookup, written from its callers here.
package compat;

import android.hardware.camera2.CameraCharacteristics;
import android.util.Range;
import device.CameraCharacteristicsWrapper;

public final class Preconditions {
    private Preconditions() {
    }

    /** The camera's zoom ratio range (API 30+), or null when it lists none. */
    public static Range<Float> getRange(CameraCharacteristicsWrapper characteristics) {
        return characteristics.get(CameraCharacteristics.CONTROL_ZOOM_RATIO_RANGE);
    }
}

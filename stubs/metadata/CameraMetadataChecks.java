// Stand-in for camera-pipe's metadata helper functions, written from its callers here.
package metadata;

import android.hardware.camera2.CameraCharacteristics;

public final class CameraMetadataChecks {
    private CameraMetadataChecks() {
    }

    /** Whether the camera's hardware level is LEGACY. */
    public static boolean isLegacyHardware(CameraCharacteristicsWrapper characteristics) {
        Integer level = characteristics.get(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL);
        return level != null && level == CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_LEGACY;
    }
}

// Stand-in for camera-pipe's ZoomCompat used where required characteristics are missing, written from its callers here.
package features;

import android.hardware.camera2.CameraCharacteristics;
import java.util.Arrays;
import java.util.List;
import metadata.CameraMetadata;

/** The zoom compat of a camera that does not list every characteristic zoom needs. */
public class KeyedRangeCompat implements RangeCompat {
    /** The characteristics the regular zoom compat reads. */
    public static final List<CameraCharacteristics.Key<?>> requiredKeys = Arrays.asList(
            CameraCharacteristics.SCALER_AVAILABLE_MAX_DIGITAL_ZOOM, CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE);
    public final CameraMetadata metadata;

    public KeyedRangeCompat(CameraMetadata metadata) {
        this.metadata = metadata;
    }
}

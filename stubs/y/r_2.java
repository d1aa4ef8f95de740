// Stand-in for camera-camera2-pipe's CameraMetadata, written from its callers here.
package y;

import android.hardware.camera2.CameraCharacteristics;

/** A camera's characteristics. */
public interface r_2 {
    /** The value of {@code key}, or null. */
    Object c(CameraCharacteristics.Key key);
}

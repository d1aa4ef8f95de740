// Stand-in for camera-camera2-pipe's metadata reader interface, written from its callers here.
package access;

import android.hardware.camera2.CameraCharacteristics;

/** Reads a camera's characteristics by key. */
public interface CharacteristicsAccessor {
    /** The value under {@code key}, or null when the camera does not list it. */
    <T> T get(CameraCharacteristics.Key<T> key);
}

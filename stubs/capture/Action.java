// Stand-in for CameraX camera2's CameraCharacteristicsCompat, written from its callers here.
package capture;

import android.hardware.camera2.CameraCharacteristics;

import java.util.HashMap;
import java.util.Map;

/** A camera's characteristics; values read once are kept. */
public class Action {
    public final CameraCharacteristics characteristics;
    private final Map<CameraCharacteristics.Key<?>, Object> cache = new HashMap<>();

    public Action(CameraCharacteristics characteristics) {
        this.characteristics = characteristics;
    }

    /** The value under {@code key}, or null when the camera does not list it. */
    @SuppressWarnings("unchecked")
    public synchronized <T> T get(CameraCharacteristics.Key<T> key) {
        if (cache.containsKey(key)) {
            return (T) cache.get(key);
        }
        T value = characteristics.get(key);
        if (value != null) {
            cache.put(key, value);
        }
        return value;
    }
}

// Stand-in for CameraX camera-pipe's StreamConfigurationMapCompat, written from its callers here.
package streams;

import android.hardware.camera2.params.StreamConfigurationMap;
import android.util.Size;

/** A camera's stream configuration map; null when the camera gave none. */
public class StreamConfigCompat {
    public final StreamConfigurationMap map;

    public StreamConfigCompat(StreamConfigurationMap map) {
        this.map = map;
    }

    /** The output sizes of image format {@code format}, or null when unknown. */
    public Size[] lookup(int format) {
        return map == null ? null : map.getOutputSizes(format);
    }

    /** The same as {@link #lookup}, under the name the quirk code uses. */
    public Size[] a(int format) {
        return lookup(format);
    }
}

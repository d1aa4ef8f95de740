// Stand-in for CameraX's rotation provider (orientation listener and its listeners), written from its callers here.
package app.capture;

import android.view.OrientationEventListener;
import java.util.Map;

public final class ImageWriter {
    public final Object lock = new Object();
    public final OrientationEventListener orientationListener;
    public final Map<Object, Object> listeners = new java.util.HashMap<>();
    /** The last rotation told; -1 when none is. */
    public int rotation = -1;

    public ImageWriter(OrientationEventListener orientationListener) {
        this.orientationListener = orientationListener;
    }
}

// Stand-in for camera-camera2-pipe's ZoomCompat (a camera's zoom range and crop region), written from its callers here.
package r;

import android.graphics.Rect;

public interface l_2 {
    /** The largest zoom ratio. */
    float b();

    /** The smallest zoom ratio. */
    float c();

    /** The sensor region the current zoom crops to. */
    Rect r();
}

// Stand-in for camera-camera2-pipe's ZoomCompat (a camera's zoom range and crop region), written from its callers here.
package r;

import android.graphics.Rect;

public interface l_2 extends features.RangeCompat {
    /** The largest zoom ratio. */
    float b();

    /** The smallest zoom ratio. */
    float c();

    /** The sensor region the current zoom crops to. */
    Rect r();

    /** Applies the zoom ratio through the session's request control. */
    yf.d0_2 g(float ratio, app.support.permission.k2_2 session);

    /** Removes the zoom parameters from the session's requests. */
    yf.d0_2 q(app.support.permission.k2_2 session);
}

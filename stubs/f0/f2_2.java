// Stand-in for CameraX's SurfaceRequest, written from its callers here.
package f0;

import android.util.Range;
import android.util.Size;
import android.view.Surface;

/** A request for a surface of a given size, dynamic range and frame rate. */
public class f2_2 {
    /** Resolution of the surface. */
    public final Size b;
    /** Dynamic range of the data. */
    public final g0_2 c;
    /** Expected frame rate range. */
    public final Range d;
    /** The surface to be provided; its future completes once the request is serviced. */
    public final Pending h = new Pending();

    public f2_2(Size resolution, g0_2 dynamicRange, Range frameRate) {
        this.b = resolution;
        this.c = dynamicRange;
        this.d = frameRate;
    }

    /** Provides the surface; false when the request was already serviced or cancelled. */
    public boolean provideSurface(Surface surface) {
        // CameraX's provideSurface takes an executor and result listener and reports the outcome
        // there instead of returning it.
        return h.o.set(surface);
    }

    /** Holder of the requested surface's future. */
    public static final class Pending {
        public final p1.o o = new p1.o();
    }
}

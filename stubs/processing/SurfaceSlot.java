// Stand-in for CameraX's deferrable surface of an edge, written from its callers here.
package processing;

import android.view.Surface;
import futures.ResultFuture;

/** Completes its future with the surface once one is set. */
public class SurfaceSlot {
    private final ResultFuture future = new ResultFuture(null);

    public ResultFuture surfaceFuture() {
        return future;
    }

    public void setSurface(Surface surface) {
        future.complete(surface);
    }
}

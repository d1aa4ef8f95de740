// Stand-in for CameraX's consumer of processed surfaces, written from its callers here.
package surface;

import android.view.Surface;

public interface SurfaceConsumer {
    void onSurface(Surface surface);
}

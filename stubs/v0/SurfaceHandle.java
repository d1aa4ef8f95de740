// Stand-in for CameraX's SurfaceOutput (a target surface with its transform), written from its callers here.
package v0;

import android.graphics.Matrix;
import android.view.Surface;

public class SurfaceHandle {
    public final Surface surface;
    public final Matrix transform;

    public SurfaceHandle(Surface surface, Matrix transform) {
        this.surface = surface;
        this.transform = transform;
    }
}

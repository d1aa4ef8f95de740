// Stand-in for CameraX's DeferrableSurface as camera-pipe's use-case config keys it; one class with l0.SurfaceNode.
package impl;

import android.util.Size;
import android.view.Surface;

public class ReleasableListener extends l0.SurfaceNode {
    public ReleasableListener(Surface surface, Size size) {
        super(surface, size);
    }
}

// Stand-in for CameraX's DeferrableSurface (a surface handed between pipeline stages), written from its callers here.
package l0;

import android.util.Size;
import android.view.Surface;

public class SurfaceNode {
    public final Surface surface;
    public final Size size;
    public volatile boolean closed;

    public SurfaceNode(Surface surface, Size size) {
        this.surface = surface;
        this.size = size;
    }

    public void close() {
        closed = true;
    }
}

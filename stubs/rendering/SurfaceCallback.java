// Stand-in for a listener of frames a surface processor receives, written from its callers here.
package rendering;

import android.graphics.SurfaceTexture;

public interface SurfaceCallback {
    void onFrame(SurfaceTexture texture);
}

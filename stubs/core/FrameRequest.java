// Stand-in for CameraX's SurfaceRequest as a processor node makes it, written from its callers here.
package core;

import android.util.Size;

/** A request for the input surface; decline says none will be given. */
public class FrameRequest extends camera.FrameRequest {
    public FrameRequest(Size resolution) {
        super(resolution);
    }

    public void decline() {
        willNotProvideSurface();
    }
}

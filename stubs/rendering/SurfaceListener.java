// Stand-in for CameraX's release of an input surface once its request is done, written from its callers here.
package rendering;

import android.graphics.SurfaceTexture;
import android.view.Surface;
import java.util.function.Consumer;

/** Told when a frame request ends: releases its surface and texture and counts it off the session. */
public class SurfaceListener implements Consumer<Object> {
    public final SurfaceSession session;
    public final frames.FrameRequest request;
    public final SurfaceTexture texture;
    public final Surface surface;

    public SurfaceListener(SurfaceSession session, frames.FrameRequest request, SurfaceTexture texture, Surface surface) {
        this.session = session;
        this.request = request;
        this.texture = texture;
        this.surface = surface;
    }

    @Override
    public void accept(Object result) {
        texture.setOnFrameAvailableListener(null);
        surface.release();
        texture.release();
        session.pendingSurfaceCount--;
    }
}

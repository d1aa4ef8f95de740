/*
 * A single Consumer type serves as several kinds of surface-result callback. Owner and extra are
 * cast according to kind, so a kind paired with the wrong objects throws ClassCastException when
 * accept runs.
 */
package app.call.dispatch;

import android.graphics.SurfaceTexture;
import android.view.Surface;

import java.util.function.Consumer;

import rendering.SurfaceSession;
import video.VideoSession;

/**
 * Result callback of a provided surface, chosen by kind: 1 releases the surface and its texture,
 * 3 and 4 drop the request's surface from a SurfaceSession or VideoSession and release it, and
 * any other kind hands the value to the consumer in owner.
 */
public final class SurfaceProvider implements Consumer<Object> {
    public final Object owner;
    public final int kind;
    public final Object extra;

    public SurfaceProvider(Object owner, int kind, Object extra) {
        this.owner = owner;
        this.kind = kind;
        this.extra = extra;
    }

    @Override
    public void accept(Object value) {
        Surface surface;
        switch (this.kind) {
            // Kind 1 releases both the surface and its texture, and ignores the value.
            case 1:
                ((Surface) this.owner).release();
                ((SurfaceTexture) this.extra).release();
                return;
            case 3:
                // remove takes the surface out of the session's map before it is released. A
                // second result for the same request then finds nothing and releases nothing.
                surface = (Surface) ((SurfaceSession) this.owner).surfaces.remove(this.extra);
                break;
            case 4:
                surface = (Surface) ((VideoSession) this.owner).surfaces.remove(this.extra);
                break;
            default:
                ((Consumer) this.owner).accept(value);
                return;
        }
        if (surface != null) {
            surface.release();
        }
    }
}

// Stand-in for CameraX's surface output (a surface a consumer gives the processor to draw into), written from its callers here.
package rendering;

import android.view.Surface;
import java.util.function.Consumer;

/** An output surface: provide hands it over, close tells the provider's listener it is no longer used. */
public class SurfaceRequest {
    public final Surface surface;
    public egl.EglHandle display;
    public Consumer<Object> onClose;

    public SurfaceRequest(Surface surface) {
        this.surface = surface;
    }

    public Surface provide(egl.EglHandle display, Consumer<Object> onClose) {
        this.display = display;
        this.onClose = onClose;
        return surface;
    }

    public void close() {
        Consumer<Object> listener = onClose;
        onClose = null;
        if (listener != null) listener.accept(this);
    }
}

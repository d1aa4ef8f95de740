// Stand-in for CameraX's surface request (an input surface a frame producer asks for), written from its callers here.
package frames;

import android.util.Size;
import android.view.Surface;
import java.util.function.Consumer;

/**
 * A request for a surface of size (front or back texture): bind takes the display and the
 * transformation listener, attach the surface made for it and the listener told when it is done.
 */
public class FrameRequest {
    public final Size size;
    public final boolean front;
    public egl.EglHandle display;
    public Object transformListener;
    public Surface surface;
    public Consumer<Object> resultListener;

    public FrameRequest(Size size, boolean front) {
        this.size = size;
        this.front = front;
    }

    public void bind(egl.EglHandle display, Object transformListener) {
        this.display = display;
        this.transformListener = transformListener;
    }

    public void attach(Surface surface, egl.EglHandle display, Consumer<Object> resultListener) {
        this.surface = surface;
        this.display = display;
        this.resultListener = resultListener;
    }

    /** Ends the request: its result listener is told, once. */
    public void finish(Object result) {
        Consumer<Object> listener = resultListener;
        resultListener = null;
        if (listener != null) listener.accept(result);
    }
}

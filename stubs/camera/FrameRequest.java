// Stand-in for CameraX's SurfaceRequest: a camera stream's ask for a surface of a given size; the camera device is absent, so it records the surface and reports when it is done with it.
package camera;

import android.util.Size;
import android.view.Surface;
import java.util.concurrent.Executor;
import java.util.function.Consumer;

public class FrameRequest {
    /** Why a provided surface was handed back. */
    public static final int RESULT_SURFACE_USED_SUCCESSFULLY = 0;
    public static final int RESULT_WILL_NOT_PROVIDE_SURFACE = 4;

    public final Size resolution;
    private Surface surface;
    private Executor executor;
    private Consumer<Object> onDone;
    private boolean finished;

    public FrameRequest(Size resolution) {
        this.resolution = resolution;
    }

    /** Hands a surface to the camera; {@code onDone} is told the result code once it is released. */
    @SuppressWarnings("unchecked")
    public synchronized void provideSurface(Surface surface, Executor executor, Consumer<?> onDone) {
        if (this.surface != null || finished) {
            // Both a second surface and a finished request get code 4 here; CameraX reports
            // RESULT_SURFACE_ALREADY_PROVIDED or RESULT_REQUEST_CANCELLED.
            executor.execute(() -> ((Consumer<Object>) onDone).accept(RESULT_WILL_NOT_PROVIDE_SURFACE));
            return;
        }
        this.surface = surface;
        this.executor = executor;
        this.onDone = (Consumer<Object>) onDone;
    }

    /** The camera is done with the surface; its provider may release it. */
    public void release() {
        finish(RESULT_SURFACE_USED_SUCCESSFULLY);
    }

    /** Says no surface will be provided; false when the request already finished. */
    public boolean willNotProvideSurface() {
        // True even after a surface was provided, unlike CameraX, which returns false then.
        return finish(RESULT_WILL_NOT_PROVIDE_SURFACE);
    }

    private boolean finish(int code) {
        Executor target;
        Consumer<Object> callback;
        synchronized (this) {
            if (finished) {
                return false;
            }
            finished = true;
            target = executor;
            callback = onDone;
        }
        if (target != null && callback != null) {
            target.execute(() -> callback.accept(code));
        }
        return true;
    }
}

// Stand-in for CameraX's DefaultSurfaceProcessor, written from its callers here.
package v0;

import android.os.Handler;
import java.util.concurrent.RejectedExecutionException;

/** Runs its GL work on the handler's thread with the renderer n (initialized there); ready until released. */
public class e_2 extends rendering.SurfaceSession {
    public final f_2 n;

    public e_2(egl.EglHandle eglDisplay, rendering.SurfaceSettings frontSettings, Handler handler, f_2 renderer) {
        super(eglDisplay, frontSettings, handler);
        this.n = renderer;
        renderer.c = handler.getLooper().getThread();
        // Marks the renderer initialized without setting up EGL or shaders, which CameraX does on
        // the GL thread.
        renderer.a.set(true);
        this.ready = true;
    }

    /** Runs {@code task} on the GL thread, or {@code onFailure} when the processor is released or cannot take work. */
    public void b(Runnable task, Runnable onFailure) {
        try {
            if (!handler.post(() -> (ready ? task : onFailure).run())) {
                onFailure.run();
            }
        } catch (RejectedExecutionException e) {
            onFailure.run();
        }
    }
}

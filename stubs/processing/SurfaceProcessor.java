// Stand-in for CameraX's SurfaceProcessorInternal, written from its callers here.
package processing;

import core.FrameRequest;
import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.atomic.AtomicBoolean;

/** Runs work on its executor until released; work refused after release runs its fallback. */
public class SurfaceProcessor {
    public final AtomicBoolean released = new AtomicBoolean();
    public final Executor executor;
    public FrameRequest inputRequest;
    public final java.util.List<Object> outputs = new java.util.ArrayList<>();

    public SurfaceProcessor(Executor executor) {
        this.executor = executor;
    }

    public void execute(Runnable task, Runnable onRejected) {
        if (released.get()) {
            onRejected.run();
            return;
        }
        try {
            executor.execute(task);
        } catch (RejectedExecutionException e) {
            onRejected.run();
        }
    }

    public void release() {
        released.set(true);
    }
}

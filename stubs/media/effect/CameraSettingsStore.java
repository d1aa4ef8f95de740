// Stand-in for Media3's VideoFrameProcessingTaskExecutor as the frame processor builds it, written from its callers here.
package media.effect;

import java.util.concurrent.ExecutorService;

/** The GL thread's task queue; it shuts the executor down on release when it owns it. */
public final class CameraSettingsStore extends FrameTaskExecutor {
    public final boolean ownsExecutor;

    public CameraSettingsStore(ExecutorService executor, boolean ownsExecutor, ErrorListener listener) {
        super(executor, listener);
        this.ownsExecutor = ownsExecutor;
    }

    /** Stops taking tasks, and shuts the executor down if this queue owns it. */
    public void release() {
        cancel();
        if (ownsExecutor) {
            executor.shutdown();
        }
    }
}

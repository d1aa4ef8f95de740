// Stand-in for Media3's VideoFrameProcessingTaskExecutor as the effect stages reach it, written from its callers here.
package effect;

import java.util.concurrent.ExecutorService;
import media.effect.FrameTask;
import media.effect.FrameTaskExecutor;

public class CameraSettingsStore extends FrameTaskExecutor {
    public CameraSettingsStore(ExecutorService executor, ErrorListener listener) {
        super(executor, listener);
    }

    /** Runs the task next, before queued ones when {@code highPriority}. */
    public void update(FrameTask task, boolean highPriority) {
        if (highPriority) {
            synchronized (lock) {
                pendingTasks.add(task);
            }
            submit(() -> { });
        } else {
            submit(task);
        }
    }
}

// Stand-in for a cancellable posted task of CameraX's executors, written from its callers here.
package p0;

import java.util.concurrent.atomic.AtomicReference;

/** Runs the task in n once; clearing n cancels it. */
public class c_2 implements Runnable {
    public final AtomicReference<Runnable> n;

    public c_2(Runnable task) {
        this.n = new AtomicReference<>(task);
    }

    @Override
    public void run() {
        Runnable task = n.getAndSet(null);
        if (task != null) {
            task.run();
        }
    }
}

// Stand-in for CameraX's hand-off of a task to an executor, written from its callers here.
package a0;

import java.util.concurrent.Executor;

/** Kind 7: runs task on executor. */
public class k_2 implements Runnable {
    public final Executor executor;
    public final int kind;
    public final Runnable task;

    public k_2(Executor executor, int kind, Runnable task) {
        this.executor = executor;
        this.kind = kind;
        this.task = task;
    }

    @Override
    public void run() {
        executor.execute(task);
    }
}

// Stand-in for WindowManager's direct executor.
package c6;

import java.util.concurrent.Executor;

/** Runs each task at once on the calling thread. */
public class d_2 implements Executor {
    public d_2(int kind) {
    }

    @Override
    public void execute(Runnable task) {
        task.run();
    }
}

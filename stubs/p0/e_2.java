// Stand-in for WorkManager's main-thread executor, written from its callers here.
package p0;

import android.os.Handler;
import android.os.Looper;
import java.util.concurrent.Executor;

/** Runs each task on the main thread. */
public class e_2 implements Executor {
    public final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void execute(Runnable task) {
        handler.post(task);
    }
}

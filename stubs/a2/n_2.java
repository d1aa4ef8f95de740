// Stand-in for AndroidX core's handler executor, written from its callers here.
package a2;

import android.os.Handler;
import java.util.concurrent.Executor;

/** Posts each task to handler. */
public class n_2 implements Executor {
    public final Handler handler;

    public n_2(Handler handler) {
        this.handler = handler;
    }

    @Override
    public void execute(Runnable command) {
        // A null command is not checked here, unlike AndroidX, which throws NullPointerException.
        if (!handler.post(command)) {
            throw new java.util.concurrent.RejectedExecutionException(handler + " is shutting down");
        }
    }
}

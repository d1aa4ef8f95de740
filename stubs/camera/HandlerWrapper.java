// Stand-in for CameraX's handler-backed executor, written from its callers here.
package camera;

import android.os.Handler;
import java.util.concurrent.Executor;

/** Runs work on the thread of its handler. */
public class HandlerWrapper implements Executor {
    public final Handler handler;

    public HandlerWrapper(Handler handler) {
        this.handler = handler;
    }

    @Override
    public void execute(Runnable command) {
        if (!handler.post(command)) {
            throw new java.util.concurrent.RejectedExecutionException(handler + " is shutting down");
        }
    }
}

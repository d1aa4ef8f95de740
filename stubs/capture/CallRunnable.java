// Stand-in for a capture session task bound to a handler, written from its callers here.
package capture;

import android.os.Handler;

/** Task whose work runs on handler; dispose() stops it and drops posted work. */
public class CallRunnable {
    public final Object handler;
    public volatile boolean disposed;

    public CallRunnable(Handler handler) {
        this.handler = handler;
    }

    public void dispose() {
        disposed = true;
        ((Handler) handler).removeCallbacksAndMessages(null);
    }
}

// Stand-in for camera-pipe's capture session controller, written from its callers here.
package camera.session;

import java.util.ArrayList;
import java.util.List;

/**
 * A session's controller: under lock, its running job, its callbacks and current request; closeSignal
 * is set by the first close, and onClosing runs then.
 */
public abstract class SessionController {
    public final Object lock = new Object();
    public kotlinx.coroutines.CompletableDeferred<kotlin.Unit> closeSignal;
    public kotlinx.coroutines.Job job;
    public final List<Object> callbacks = new ArrayList<>();
    public Object current;

    /** Starts closing the session. */
    public abstract void onClosing();
}

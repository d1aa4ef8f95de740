// Stand-in for CameraX's camera control of capture requests, written from its callers here.
package control;

import java.util.ArrayList;
import java.util.List;

/** The waiters of the pending capture request and the 3A settings of the next one; guarded by lock. */
public class JournalException {
    public final Object lock = new Object();
    public final ArrayList<Object> listeners = new ArrayList<>();
    /** The request control of the active session, or null when the camera is not active. */
    public SessionHandle session;
    public Camera camera;
    /** Counts the requests started by update; only the latest one is submitted. */
    public long generation;
    /** The capture template (-1: unset), the flash mode (0 auto, 1 on, 2 off) and the torch. */
    public int captureMode = -1;
    public int flashMode = 2;
    public boolean torch;
    public Integer exposureOverride;
    public Integer focusOverride;
    /** Submits the settings of the new generation; set by whoever drives the control. */
    public Runnable onUpdate;

    /** The camera whose characteristics the request is checked against. */
    public static class Camera {
        public capture.Action characteristics;
    }

    /** Starts a new request generation and hands it to onUpdate. */
    public void update() {
        synchronized (lock) {
            generation++;
        }
        if (onUpdate != null) {
            onUpdate.run();
        }
    }

    /** Fails every waiter (a yf.q_2 deferred) with error. */
    public void fail(Throwable error) {
        List<Object> waiting;
        synchronized (lock) {
            waiting = new ArrayList<>(listeners);
            listeners.clear();
        }
        for (Object waiter : waiting) {
            ((yf.q_2) waiter).g0(error);
        }
    }

    /** Camera2's AE mode: the override if set, ON with the torch, else from the flash mode. */
    public int resolveAeMode(int flashMode, boolean torch, Integer override) {
        if (override != null) {
            return override;
        }
        if (torch) {
            return 1;
        }
        return flashMode == 0 ? 2 : flashMode == 1 ? 3 : 1;
    }
}

/*
 * Holds an encoder's state, listener and executor under one lock, together with sets of pending
 * requests and futures. reportError sets the state to ERROR and takes the listener and executor
 * inside the lock, then builds the event and delivers it outside the lock, so the listener never
 * runs while the lock is held.
 */
package app.camera2;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.Executor;

/** A media encoder: its state (ordinal + 1), listener and the work still pending on it. */
public class Camera2Device {
    /** The error state, stored as ordinal + 1. */
    public static final int ERROR = 8;
    public final String tag;
    public final Object lock = new Object();
    public final Set<Camera2Request> requests = new HashSet<>();
    public final Set<Object> futures = new HashSet<>();
    /**
     * 1 stands for ordinal 0 under the ordinal + 1 encoding.
     */
    public int state = 1;
    public Camera2Listener listener;
    public Executor executor;

    public Camera2Device(String tag, Camera2Listener listener, Executor executor) {
        this.tag = tag;
        this.listener = listener;
        this.executor = executor;
    }

    /** Moves to the error state and tells the listener on its executor. */
    public void reportError(int code, String message, Throwable cause) {
        Camera2Listener l;
        Executor e;
        synchronized (lock) {
            state = ERROR;
            // Copied into locals so the error goes to the listener and executor that were current
            // when it happened, even if either is replaced afterwards.
            l = listener;
            e = executor;
        }
        Camera2Event event = new Camera2Event(code, message, cause);
        // The listener is called on its executor, not directly on the thread that reports the
        // error.
        e.execute(() -> l.onEvent(event));
    }
}

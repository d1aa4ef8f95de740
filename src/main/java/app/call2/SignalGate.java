package app.call2;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;

/**
 * Holds signalling payloads that arrive before the peer session has installed its handlers.
 * drain() hands the held payloads to onPayload and then runs onReady once, outside the lock.
 */
public class SignalGate {
    public final Object lock = new Object();
    public boolean closed;
    public Runnable onReady;
    public of.l_2 onPayload;
    public final ArrayDeque<Object> pending = new ArrayDeque<>();
    public boolean readyRun;

    /** Delivers payload at once when the handlers are installed, else holds it. */
    public final void offer(Object payload) {
        synchronized (lock) {
            if (closed) {
                return;
            }
            pending.add(payload);
        }
        drain();
    }

    public final void drain() {
        List<Object> batch;
        of.l_2 handler;
        Runnable ready = null;
        synchronized (lock) {
            handler = onPayload;
            if (closed || handler == null) {
                return;
            }
            batch = new ArrayList<>(pending);
            pending.clear();
            if (!readyRun && onReady != null) {
                readyRun = true;
                ready = onReady;
            }
        }
        for (Object payload : batch) {
            handler.c(payload);
        }
        if (ready != null) {
            ready.run();
        }
    }

    public final void close() {
        synchronized (lock) {
            closed = true;
            pending.clear();
        }
    }
}

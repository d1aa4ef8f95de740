package app.call2;

import callbacks.ValueSupplier;

import java.util.ArrayList;
import java.util.List;

/**
 * The last task of a media session's runner (kind 1): marks the media controller closed, runs the callbacks
 * that waited for the close, and stops the runner's thread.
 */
public final class SessionCloser implements Runnable {
    public final CallMediaController config;
    public final int kind;

    public SessionCloser(CallMediaController config, int kind) {
        this.config = config;
        this.kind = kind;
    }

    @Override
    public void run() {
        List<ValueSupplier> waiting;
        synchronized (config) {
            config.closed = true;
            waiting = new ArrayList<>(config.pending);
            config.pending.clear();
        }
        try {
            for (ValueSupplier callback : waiting) {
                callback.invoke();
            }
        } finally {
            config.runner.executor.shutdown();
        }
    }
}

/*
 * A one-shot bridge from stream updates to a completer. The done flag is passed in, so several
 * callbacks can share it.
 */
package app.call.dispatch;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * A callback registered on a stream's token result: the first stream update it is told of
 * completes its completer.
 */
public final class StreamCallback {
    public final AtomicBoolean done;
    public final app.completer.ResultFutureBuilder completer;
    public final Object config;

    public StreamCallback(AtomicBoolean done, app.completer.ResultFutureBuilder completer, Object config) {
        this.done = done;
        this.completer = completer;
        this.config = config;
    }

    public void onUpdate(Object streamInfo) {
        // compareAndSet lets exactly one update win, even across threads. Later updates are
        // ignored, and so is any update after another holder of the same flag has set it.
        if (done.compareAndSet(false, true)) {
            completer.set(streamInfo);
        }
    }
}

// Stand-in for AndroidX concurrent's CallbackToFutureAdapter.Completer, written from its callers here (futures.ResultFutureBuilder is the same class).
package app.completer;

import java.util.concurrent.Executor;

/** Completes the future it was made for; listeners run once that future ends. */
public class ResultFutureBuilder extends futures.ResultFutureBuilder {
    /** Runs {@code listener} on {@code executor} once the future is done. */
    public void addListener(Runnable listener, Executor executor) {
        if (future != null) {
            future.addListener(listener, executor);
        }
    }
}

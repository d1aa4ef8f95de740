/*
 * Pairs a fixed executor with the listener that results go to; callback is not final and can be
 * replaced or cleared.
 */
package app.processing;

import app.cloud.upload.AudioRouteListener;

import java.util.concurrent.Executor;

/** Where a capture's results go: the callback, run on the executor. */
public class ProcessingStage {
    public final Executor executor;
    public AudioRouteListener callback;

    public ProcessingStage(Executor executor, AudioRouteListener callback) {
        this.executor = executor;
        this.callback = callback;
    }
}

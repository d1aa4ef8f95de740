/*
 * Ties one capture's result stage to its future. done starts false and, within this class, only
 * finish sets it; each request gets its own state object.
 */
package app.processing;

import java.util.concurrent.Future;

/** One capture in flight: done once its final result or error has been taken. */
public class ProcessingRequest {
    public final ProcessingStage stage;
    public final Future future;
    public boolean done;
    /** Whether the request was cancelled or has completed. */
    public final ResultMapper state = new ResultMapper();

    public ProcessingRequest(ProcessingStage stage, Future future) {
        this.stage = stage;
        this.future = future;
    }

    public void finish() {
        done = true;
    }
}

/*
 * A runnable that delivers a stored capture result to the processing stage's callback.
 */
package app.call.dispatch;

import app.processing.ProcessingStage;

/** Hands one capture result (a postview bitmap or the image) to the stage's callback, if it has one. */
public final class StageTask implements Runnable {
    public final ProcessingStage stage;
    public final int kind;
    public final Object result;

    public StageTask(ProcessingStage stage, int kind, Object result) {
        this.stage = stage;
        this.kind = kind;
        this.result = result;
    }

    @Override
    public void run() {
        // The callback is read when the task runs, not when it is built. If the callback is
        // cleared in between, the result is dropped and nothing is reported.
        if (stage.callback != null) {
            stage.callback.onResult(result);
        }
    }
}

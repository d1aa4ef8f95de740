/*
 * Wraps a step so the controller's pendingTasks counter goes down exactly once per run, even when
 * the step throws. The step's exception still propagates after the decrement.
 */
package app.call2;

/**
 * Runs a step on the media controller's executor (kind 0): the step runs, then the controller
 * counts one pending task less, even when the step throws.
 */
public final class MediaTask implements Runnable {
    public final CallMediaController controller;
    public final int kind;
    public final Runnable step;

    public MediaTask(CallMediaController controller, int kind, Runnable step) {
        this.controller = controller;
        this.kind = kind;
        this.step = step;
    }

    @Override
    public void run() {
        try {
            step.run();
        } finally {
            controller.pendingTasks.decrement();
        }
    }
}

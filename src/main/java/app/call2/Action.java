/*
 * A Runnable adapter that builds a new CallFeedbackAction of its kind on each run.
 */
package app.call2;

/**
 * A call's feedback action as a Runnable, for the ring debouncer and the lease hand-over: it
 * hands on to CallFeedbackAction of the same kind (3 starts and 4 releases the ring tone).
 */
public final class Action implements Runnable {
    public final Call call;
    public final int kind;

    public Action(Call call, int kind) {
        this.call = call;
        this.kind = kind;
    }

    @Override
    public void run() {
        // The cast throws ClassCastException when the call is not a CallAudioController.
        new CallFeedbackAction((CallAudioController) call, kind).invoke();
    }
}

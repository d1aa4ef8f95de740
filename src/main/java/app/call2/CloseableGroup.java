/*
 * Holds a secondary feedback action and a list of pending actions, and releases them on close. The
 * running flag gates that release, so closing a group that is not running only marks it disposed.
 */
package app.call2;

import java.util.ArrayList;

public final class CloseableGroup {
    public boolean closed;
    public boolean disposed;
    public boolean running;
    public final CallFeedbackAction primary;
    public final CallFeedbackAction secondary;
    public final CallUtilFunctions tracker;
    public final ArrayList<of.a_2> pending;

    public CloseableGroup(CallFeedbackAction engine, CallFeedbackAction secondary_arg, CallUtilFunctions feedbackHandler) {
        this.primary = engine;
        this.secondary = secondary_arg;
        this.tracker = feedbackHandler;
        this.pending = new ArrayList<>();
    }

    /** Ends the finishing sequence: the group closes. */
    public final void finish() {
        close();
    }

    /**
     * disposed is set before running is checked. running is cleared first, so a second close does
     * nothing.
     */
    public final void close() {
        this.disposed = true;
        if (this.running) {
            this.running = false;
            try {
                // A failure in the secondary action is swallowed so the pending actions still run.
                this.secondary.invoke();
            } catch (Throwable unused) {
            }
            ArrayList<of.a_2> arrayList = this.pending;
            Iterable snapshot = ye.j_2.m0(arrayList);
            // The list is cleared before any action runs. Each action from the snapshot then runs
            // after the secondary action.
            arrayList.clear();
            for (of.a_2 action : (Iterable<of.a_2>) snapshot) {
                action.a();
            }
        }
    }
}

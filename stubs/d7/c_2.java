// Stand-in for WorkManager's BaseConstraintController, written from its callers here.
package d7;

/** Whether a tracked state (of tracker a) keeps work from running, and the stop reason it gives then. */
public abstract class c_2 {
    public final ConstraintTracker a;

    protected c_2(ConstraintTracker tracker) {
        this.a = tracker;
    }

    /** The stop reason reported while constrained. */
    public abstract int d();

    /** Whether {@code state} keeps the work from running. */
    public abstract boolean e(Object state);
}

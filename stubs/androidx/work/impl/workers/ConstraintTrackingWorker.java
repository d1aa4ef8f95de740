// Stand-in for WorkManager's ConstraintTrackingWorker, written from its callers here.
package androidx.work.impl.workers;

/** Runs a delegate worker once its constraints are met. */
public class ConstraintTrackingWorker {
    public final x6.s_2 delegate;

    public ConstraintTrackingWorker(x6.s_2 delegate) {
        this.delegate = delegate;
    }

    /** Starts the delegate and gives its result future. */
    public static Object i(ConstraintTrackingWorker worker) {
        return worker.delegate.e();
    }
}

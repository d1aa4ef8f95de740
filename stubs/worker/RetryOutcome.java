// Stand-in for WorkManager's ListenableWorker.Result.Retry under a second name, written from its callers here.
package worker;

/** A result asking to run the work again later; every retry result is one. */
public class RetryOutcome extends work.Result {
    public RetryOutcome() {
        super(androidx.work.Data.EMPTY);
    }
}

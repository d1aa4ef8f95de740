// Stand-in for WorkManager's ListenableWorker.Result under a second name, written from its callers here.
package worker;

import androidx.work.ListenableWorker;

/** A worker's result as the work runner names it. */
public abstract class WorkOutcome extends ListenableWorker.Result {
    protected WorkOutcome(androidx.work.Data outputData) {
        super(outputData);
    }
}

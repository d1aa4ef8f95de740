// Stand-in for WorkManager's ListenableWorker.Result.Failure under a second name, written from its callers here.
package work;

import androidx.work.ListenableWorker;

/** A failed result, with optional output data. */
public class Failure extends ListenableWorker.Result.Failure {
    public Failure() {
        super(androidx.work.Data.EMPTY);
    }

    public Failure(androidx.work.Data outputData) {
        super(outputData);
    }
}

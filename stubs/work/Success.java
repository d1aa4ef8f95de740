// Stand-in for WorkManager's ListenableWorker.Result.Success under a third name, written from its callers here.
package work;

import androidx.work.ListenableWorker;

/** A successful result. */
public class Success extends ListenableWorker.Result.Success {
    public Success() {
    }

    public Success(androidx.work.Data outputData) {
        super(outputData);
    }
}

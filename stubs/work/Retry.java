// Stand-in for WorkManager's ListenableWorker.Result.Retry under a third name, written from its callers here.
package work;

import androidx.work.ListenableWorker;

/** A result asking to run the work again later. */
public class Retry extends ListenableWorker.Result.Retry {
    public Retry() {
    }
}

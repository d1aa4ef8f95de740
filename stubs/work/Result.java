// Stand-in for WorkManager's ListenableWorker.Result under a third name, written from its callers here.
package work;

/** A worker's result as the workers here name it. */
public abstract class Result extends worker.WorkOutcome {
    protected Result(androidx.work.Data outputData) {
        super(outputData);
    }
}

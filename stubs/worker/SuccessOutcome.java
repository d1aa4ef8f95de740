// Stand-in for WorkManager's ListenableWorker.Result.Success under a second name, written from its callers here.
package worker;

/** A successful result with its output data; every success result is one. */
public class SuccessOutcome extends work.Result {
    public final OutputData output;

    public SuccessOutcome(androidx.work.Data outputData) {
        super(OutputData.of(outputData));
        this.output = (OutputData) this.outputData;
    }
}

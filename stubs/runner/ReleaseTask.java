// Stand-in for WorkManager's finished worker-run resolution, written from its callers here.
package runner;

import worker.WorkOutcome;

/** The worker finished with this outcome. */
public class ReleaseTask extends CallRunnable {
    public final WorkOutcome outcome;

    public ReleaseTask(WorkOutcome outcome) {
        this.outcome = outcome;
    }
}

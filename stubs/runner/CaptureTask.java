// Stand-in for WorkManager's failed worker-run resolution, written from its callers here.
package runner;

import worker.WorkOutcome;

/** The worker could not run; the work fails with this outcome. */
public class CaptureTask extends CallRunnable {
    public final WorkOutcome outcome;

    public CaptureTask(WorkOutcome outcome) {
        this.outcome = outcome;
    }
}

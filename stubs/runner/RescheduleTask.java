// Stand-in for WorkManager's reset-for-retry worker-run resolution, written from its callers here.
package runner;

/** The run was interrupted; the work is enqueued again with this attempt count. */
public class RescheduleTask extends CallRunnable {
    public final int attempt;

    public RescheduleTask(int attempt) {
        this.attempt = attempt;
    }
}

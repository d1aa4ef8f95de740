// Stand-in for WorkManager's worker-run resolution, written from its callers here.
package runner;

/** How a worker run ended: finished, failed or to be reset for another attempt. */
public abstract class CallRunnable {
}

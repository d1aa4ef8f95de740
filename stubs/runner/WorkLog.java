// Stand-in for WorkManager's log tags, written from its callers here.
package runner;

/** Log tag length limit shared by the work runner's messages. */
public final class WorkLog {
    public static final int logTag = 23;
    public static final String TAG = "WM-WorkerWrapper";

    private WorkLog() {
    }
}

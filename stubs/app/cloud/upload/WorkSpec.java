// Stand-in for WorkManager's WorkSpec as the push service names it, written from its callers here.
package app.cloud.upload;

import androidx.work.Data;

/** One work request's spec: g7.q_2's id (a) and worker class (c), plus how to run it. */
public class WorkSpec extends g7.q_2 {
    public Data input = Data.EMPTY;
    public boolean expedited;
    /** 0 runs as normal work when the expedited quota is used up, 1 drops the request. */
    public int outOfQuotaPolicy;
    /** Repeat interval in milliseconds; 0 for one-time work. */
    public long intervalDuration;
    public int runAttemptCount;

    public WorkSpec(String id, String workerClassName) {
        super(id, workerClassName);
    }

    /** Whether the work repeats. */
    public final boolean isRecurring() {
        return intervalDuration != 0L;
    }

    /** The input, whether set here or in g7.q_2's e. */
    public final Data inputData() {
        return input != Data.EMPTY || !(e instanceof Data) ? input : (Data) e;
    }
}

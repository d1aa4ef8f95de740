// Stand-in for WorkManager's WorkSpec, written from its callers here.
package g7;

/** The stored description of one unit of work. */
public class q_2 {
    /** The work id. */
    public final String a;
    /** The state, coded as stored (0 enqueued, 1 running, 2 succeeded, 3 failed, 4 blocked, 5 cancelled). */
    public int b;
    /** The worker's class name. */
    public final String c;
    /** Input data. */
    public Object e;
    /** Constraints. */
    public Object j;
    /** Backoff policy, coded as an int (1 exponential, 2 linear). */
    public int l = 1;
    /** Backoff delay in milliseconds. */
    public long m = 30000L;

    public q_2(String id, String workerClassName) {
        this.a = id;
        this.c = workerClassName;
    }
}

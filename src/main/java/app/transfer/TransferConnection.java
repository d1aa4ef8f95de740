/*
 * Serializes jobs on one connection: execute is synchronized, so at most one job runs at a time,
 * and a closed connection refuses new work.
 */
package app.transfer;

/** The connection a dispatcher's jobs run on, one at a time. */
public class TransferConnection {
    public boolean closed;

    /** Runs the job on this connection and returns what it gives. */
    public synchronized Object execute(kotlin.jvm.functions.Function0<?> job) {
        // A job that has already started is not stopped by closed being set meanwhile; calls after
        // that throw TransferException(1, 0).
        if (closed) {
            throw new TransferException(1, 0);
        }
        return job.invoke();
    }
}

// Stand-in for Google datatransport's WorkScheduler, written from its callers here.
package l9;

/** Schedules the upload of a transport context's events. */
public interface WorkScheduler {
    /** Schedules attempt {@code attemptNumber} for {@code context}; {@code force} schedules even when one is pending. */
    void send(app.rows.Row context, int attemptNumber, boolean force);
}

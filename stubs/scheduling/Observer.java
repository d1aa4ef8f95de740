// Stand-in for WorkManager's Scheduler, written from its callers here.
package scheduling;

import java.util.List;

/** Runs work specs when their time comes; handle cancels one by id. */
public interface Observer {
    /** Cancels the work with this spec id. */
    void handle(String workSpecId);

    void schedule(List<?> workSpecs);
}

// Stand-in for WorkManager's Configuration, written from its callers here.
package workconfig;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/** Work manager settings: the executor workers run on and how many specs a scheduler takes at once. */
public class ScheduleRequest {
    public final Executor executor;
    public final int maxSchedulerLimit;

    public ScheduleRequest() {
        // This uses a cached pool, while WorkManager defaults to a fixed pool of two to four
        // threads.
        this(Executors.newCachedThreadPool(), 20);
    }

    public ScheduleRequest(Executor executor, int maxSchedulerLimit) {
        this.executor = executor;
        this.maxSchedulerLimit = maxSchedulerLimit;
    }
}

// Stand-in for WorkManager's WorkInfo; one class with work.WorkStatus, written from its callers here.
package workstate;

import java.util.Set;
import java.util.UUID;

/** data is the output once the work has finished, and its progress before. */
public class WorkStatus extends work.WorkStatus {
    public final WorkData data;

    public WorkStatus(UUID id, int state, work.WorkData outputData, work.WorkData progress, Set<String> tags) {
        super(id, state, outputData, progress, tags);
        this.data = new WorkData((isFinished(state) ? outputData : progress).values);
    }
}

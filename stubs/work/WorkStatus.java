// Stand-in for WorkManager's WorkInfo, written from its callers here.
package work;

import java.util.Set;
import java.util.UUID;

/** A work's id, state (1 enqueued, 2 running, 3 succeeded, 4 failed, 5 blocked, 6 cancelled), output, progress and tags. */
public class WorkStatus {
    public final UUID id;
    public final int state;
    public final WorkData outputData;
    public final WorkData progress;
    public final Set<String> tags;

    public WorkStatus(UUID id, int state, WorkData outputData, WorkData progress, Set<String> tags) {
        this.id = id;
        this.state = state;
        this.outputData = outputData;
        this.progress = progress;
        this.tags = tags;
    }

    /** Whether the state is final: succeeded, failed or cancelled. */
    public static boolean isFinished(int state) {
        return state == 3 || state == 4 || state == 6;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof WorkStatus)) return false;
        WorkStatus status = (WorkStatus) other;
        // Tags are not compared here, and the hash leaves out output and tags, while WorkManager's
        // WorkInfo uses tags in both.
        return id.equals(status.id) && state == status.state && outputData.equals(status.outputData)
                && progress.equals(status.progress);
    }

    @Override
    public int hashCode() {
        return (id.hashCode() * 31 + state) * 31 + progress.hashCode();
    }

    @Override
    public String toString() {
        return "WorkInfo{id=" + id + ", state=" + state + ", outputData=" + outputData + ", progress=" + progress + '}';
    }
}

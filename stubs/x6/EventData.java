// Stand-in for WorkManager's WorkInfo; one class with workstate.WorkStatus, written from its callers here.
package x6;

import java.util.Set;
import java.util.UUID;

/** A work status whose flags are its state and counters its progress values. */
public class EventData extends workstate.WorkStatus {
    public final int flags;
    public final Counters counters;

    public EventData(UUID id, int state, work.WorkData outputData, work.WorkData progress, Set<String> tags) {
        super(id, state, outputData, progress, tags);
        this.flags = state;
        this.counters = new Counters(progress);
    }
}

// Stand-in for WorkManager's WorkInfo as the scheduler reads it; one class with x6.EventData, written from its callers here.
package x6;

import java.util.Set;
import java.util.UUID;

/** a is the work id and l its state coded from 0 (0 enqueued .. 5 cancelled). */
public class z_2 extends EventData {
    public final UUID a;
    public final int l;

    public z_2(UUID id, int state, work.WorkData outputData, work.WorkData progress, Set<String> tags) {
        super(id, state, outputData, progress, tags);
        this.a = id;
        this.l = state - 1;
    }
}

// Stand-in for WorkManager's OneTimeWorkRequest; one class with x6.t_2, written from its callers here.
package work;

import java.util.Set;
import java.util.UUID;

public class WorkRequestHandle extends x6.t_2 {
    public final UUID id;
    public final specs.JobSpec spec;
    public final Set<String> tags;

    public WorkRequestHandle(UUID id, specs.JobSpec spec, Set<String> tags) {
        super(id, spec, tags);
        this.id = id;
        this.spec = spec;
        this.tags = tags;
    }
}

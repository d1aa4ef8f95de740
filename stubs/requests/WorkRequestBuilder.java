// Stand-in for WorkManager's OneTimeWorkRequest.Builder, written from its callers here.
package requests;

import java.util.LinkedHashSet;
import java.util.Set;
import java.util.UUID;

/** Builds a one-time request for a worker class; spec is its specs.JobSpec, tags its tag set. */
public class WorkRequestBuilder {
    public final UUID id = UUID.randomUUID();
    public final Object spec;
    public final Object tags;

    public WorkRequestBuilder(Class<?> workerClass) {
        this.spec = new specs.JobSpec(id.toString(), workerClass.getName());
        Set<String> set = new LinkedHashSet<>();
        set.add(workerClass.getName());
        this.tags = set;
    }

    /** Sets an exponential backoff of seconds, kept within 10 seconds and 5 hours. */
    public WorkRequestBuilder applyDelay(long seconds) {
        specs.JobSpec jobSpec = (specs.JobSpec) spec;
        jobSpec.l = 1;
        jobSpec.m = Math.max(10000L, Math.min(18000000L, seconds * 1000L));
        return this;
    }

    @SuppressWarnings("unchecked")
    public work.WorkRequestHandle build() {
        return new work.WorkRequestHandle(id, (specs.JobSpec) spec, (Set<String>) tags);
    }
}

// Stand-in for WorkManager's OneTimeWorkRequest.Builder, written from its callers here.
package workutil;

import app.cloud.upload.WorkSpec;

import java.util.LinkedHashSet;
import java.util.UUID;

import workdata.ResultMapper;

/** Builds a one-time request for a worker class; callers set the spec's fields before build. */
public class WorkRequestBuilder {
    public final UUID id = UUID.randomUUID();
    public final WorkSpec workSpec;
    public final LinkedHashSet<String> tags = new LinkedHashSet<>();

    public WorkRequestBuilder(Class<?> workerClass) {
        this.workSpec = new ResultMapper(id.toString(), workerClass.getName());
        tags.add(workerClass.getName());
    }

    /** The request: its spec, ready to enqueue. */
    public WorkSpec build() {
        // This returns the same spec on every call, while WorkManager's build gives each request a
        // new id and a copy of the spec.
        return workSpec;
    }
}

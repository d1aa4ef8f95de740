// Stand-in for WorkManager's WorkSpec as its runner names it, written from its callers here.
package workdata;

import app.cloud.upload.WorkSpec;

/** The work spec a run applies its outcome to. */
public class ResultMapper extends WorkSpec {
    public ResultMapper(String id, String workerClassName) {
        super(id, workerClassName);
    }
}

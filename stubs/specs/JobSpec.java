// Stand-in for WorkManager's WorkSpec; one class with app.cloud.upload.WorkSpec, written from its callers here.
package specs;

public class JobSpec extends app.cloud.upload.WorkSpec {
    public work.WorkConstraints constraints;

    public JobSpec(String id, String workerClassName) {
        super(id, workerClassName);
    }
}

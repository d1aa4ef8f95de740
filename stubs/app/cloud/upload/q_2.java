// Stand-in for WorkManager's WorkSpec as its constraint tracker names it; one class with specs.JobSpec.
package app.cloud.upload;

public class q_2 extends specs.JobSpec {
    public q_2(String id, String workerClassName) {
        super(id, workerClassName);
    }
}

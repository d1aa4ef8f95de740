// Stand-in for WorkManager's WorkSpec as its generational id is read; one class with specs.JobSpec.
package holders;

/** A work spec: {@code primary} its id, {@code secondary} its generation. */
public class SignalingSource extends specs.JobSpec {
    public final String primary;
    public int secondary;

    public SignalingSource(String id, String workerClassName) {
        super(id, workerClassName);
        this.primary = id;
    }
}

// Stand-in for WorkManager's WorkProgress row, written from its callers here.
package storage;

/** The last progress a work reported. */
public class UploadProgress {
    public final String workSpecId;
    public final Object progress;

    public UploadProgress(String workSpecId, Object progress) {
        this.workSpecId = workSpecId;
        this.progress = progress;
    }
}

// Stand-in for WorkManager's WorkSpec row (id and state) as the progress updater reads it, written from its callers here.
package storage;

/** One work's id and state (2 = running). */
public class UploadRecord {
    public final String id;
    public final int state;

    public UploadRecord(String id, int state) {
        this.id = id;
        this.state = state;
    }
}

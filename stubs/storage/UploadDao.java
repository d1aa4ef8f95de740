// Stand-in for WorkManager's WorkProgressDao, written from its callers here.
package storage;

import androidx.work.impl.WorkDatabase;

/** The progress table of a work database and its insertion adapter. */
public class UploadDao {
    public final WorkDatabase database;
    public final Object adapter = new InsertAdapter();

    public UploadDao(WorkDatabase database) {
        this.database = database;
    }
}

// Stand-in for WorkManager's WorkProgressUpdater, written from its callers here.
package app.call;

import androidx.work.impl.WorkDatabase;

/** Stores the progress workers report in the work database. */
public class UpdateProgressWorker {
    public final WorkDatabase database;

    public UpdateProgressWorker(WorkDatabase database) {
        this.database = database;
    }
}

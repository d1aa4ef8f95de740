// Stand-in for Room's generated insertion adapter of WorkManager's Dependency table, written from its callers here.
package app.cloud.upload;

import androidx.work.impl.WorkDatabase;

/** Inserts dependency rows into database; kind names the table variant. */
public class DependencyInsertionAdapter {
    public final WorkDatabase database;
    public final int kind;

    public DependencyInsertionAdapter(WorkDatabase database, int kind) {
        this.database = database;
        this.kind = kind;
    }
}

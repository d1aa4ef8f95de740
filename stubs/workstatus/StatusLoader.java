// Stand-in for WorkManager's status loader; one class with d7.a_2, written from its callers here.
package workstatus;

import androidx.work.impl.WorkDatabase;

public class StatusLoader extends d7.a_2 {
    public StatusLoader(h7.k_2 query, WorkDatabase database) {
        super(query, database);
    }
}

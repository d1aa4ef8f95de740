// Stand-in for WorkManager's status loader (the work infos a query matches), written from its callers here.
package d7;

import androidx.work.impl.WorkDatabase;
import java.util.List;
import kotlin.jvm.functions.Function0;

public class a_2 implements Function0<Object> {
    public final h7.k_2 query;
    public final WorkDatabase database;

    public a_2(h7.k_2 query, WorkDatabase database) {
        this.query = query;
        this.database = database;
    }

    /** The statuses (x6.z_2) of the matching work; none when the database is not a scheduler's. */
    @Override
    public List<x6.z_2> invoke() {
        scheduling.WorkScheduler scheduler = scheduling.WorkScheduler.forDatabase(database);
        return scheduler == null ? new java.util.ArrayList<x6.z_2>() : scheduler.statuses(query);
    }
}

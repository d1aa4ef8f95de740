// Stand-in for WorkManager's status loader (the work infos a query matches) and two unregistering steps (WorkManager's constraint listener, WindowManager's layout consumer), written from their callers here.
package d7;

import androidx.work.impl.WorkDatabase;
import java.util.List;
import kotlin.jvm.functions.Function0;

public class a_2 implements Function0<Object> {
    public final h7.k_2 query;
    public final WorkDatabase database;

    /** Unregistering roles: kind 0 takes listener off controller owner (a d7.c_2), kind 3 off tracker owner (an r6.b_2). */
    public final Object owner;
    public final int kind;
    public final Object listener;

    public a_2(h7.k_2 query, WorkDatabase database) {
        this.query = query;
        this.database = database;
        this.owner = null;
        this.kind = -1;
        this.listener = null;
    }

    public a_2(Object owner, int kind, Object listener) {
        this.query = null;
        this.database = null;
        this.owner = owner;
        this.kind = kind;
        this.listener = listener;
    }

    /** The statuses (x6.z_2) of the matching work (none when the database is not a scheduler's), or Unit after unregistering. */
    @Override
    public Object invoke() {
        if (kind == 3) {
            ((r6.b_2) owner).o.b(listener);
            return kotlin.Unit.INSTANCE;
        }
        if (kind == 0) {
            ConstraintTracker tracker = ((c_2) owner).a;
            synchronized (tracker.c) {
                if (tracker.d.remove(listener) && tracker.d.isEmpty()) {
                    tracker.stopTracking();
                }
            }
            return kotlin.Unit.INSTANCE;
        }
        scheduling.WorkScheduler scheduler = scheduling.WorkScheduler.forDatabase(database);
        return scheduler == null ? new java.util.ArrayList<x6.z_2>() : scheduler.statuses(query);
    }
}

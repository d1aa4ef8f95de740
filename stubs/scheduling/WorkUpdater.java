// Stand-in for WorkManager's Schedulers, written from its callers here.
package scheduling;

import androidx.work.impl.WorkDatabase;

import java.util.Collections;
import java.util.List;

import workconfig.ScheduleRequest;

/** Hands the work that may run now to every scheduler. */
public final class WorkUpdater {
    /** A work-spec store that can list the specs waiting to be scheduled. */
    public interface SpecSource {
        List<?> eligibleForScheduling(int limit);
    }

    private WorkUpdater() {
    }

    /** Gives each scheduler the database's eligible specs, at most the configured limit. */
    public static void update(ScheduleRequest configuration, WorkDatabase database, List<? extends Observer> schedulers) {
        if (schedulers == null || schedulers.isEmpty()) {
            return;
        }
        List<?> eligible;
        database.c();
        try {
            Object dao = database.u();
            eligible = dao instanceof SpecSource
                    ? ((SpecSource) dao).eligibleForScheduling(configuration.maxSchedulerLimit)
                    : Collections.emptyList();
            // Specs are not marked as scheduled, so later calls hand them out again, while
            // WorkManager marks them in this transaction.
            database.p();
        } finally {
            database.k();
        }
        if (eligible.isEmpty()) {
            return;
        }
        for (Observer scheduler : schedulers) {
            scheduler.schedule(eligible);
        }
    }
}

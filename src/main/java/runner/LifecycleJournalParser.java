/*
 * Writes a work spec's state changes through WorkStateDao for one workId. reschedule and stop put
 * the work back at state 1, set the last enqueue time to now and clear the schedule time to -1.
 * complete walks the dependency graph breadth first and marks each work failed. Times come from
 * System.currentTimeMillis, not from clock, and stopReason keeps the last reason given to stop.
 */
package runner;

import androidx.work.impl.WorkDatabase;

import app.cloud.upload.ServiceAdapter;

import java.util.ArrayDeque;
import java.util.ArrayList;

import worker.WorkOutcome;
import workdata.ResultMapper;
import workdata.WorkStateDao;

/**
 * One run of a work spec and the state changes its outcome makes. States: 1 enqueued, 2 running,
 * 3 succeeded, 4 failed, 5 blocked, 6 cancelled.
 */
public class LifecycleJournalParser {
    public final String workId;
    public final WorkStateDao stateDao;
    public final WorkDatabase database;
    public final ResultMapper mapper;
    public final ServiceAdapter adapter;
    /** Time source of the run; times here come from the system clock. */
    public final Object clock;
    public int stopReason = -256;

    public LifecycleJournalParser(String workId, WorkStateDao stateDao, WorkDatabase database, ResultMapper mapper,
            ServiceAdapter adapter, Object clock) {
        this.workId = workId;
        this.stateDao = stateDao;
        this.database = database;
        this.mapper = mapper;
        this.adapter = adapter;
        this.clock = clock;
    }

    /** Enqueues recurring work again for its next period, with a fresh attempt count. */
    public void reschedule() {
        stateDao.setState(1, workId);
        stateDao.setLastEnqueueTime(System.currentTimeMillis(), workId);
        // Unlike stop, reschedule resets the attempt count to 0 instead of adding to it.
        stateDao.setAttempt(0, workId);
        stateDao.setScheduleTime(-1L, workId);
    }

    /** Fails the work and every work depending on it, keeping the outcome's output. */
    public void complete(WorkOutcome outcome) {
        ArrayDeque<String> pending = new ArrayDeque<>();
        pending.add(workId);
        while (!pending.isEmpty()) {
            String id = pending.removeFirst();
            // Work already cancelled (6) keeps that state; every other state, including succeeded,
            // becomes failed (4).
            if (stateDao.getState(id) != 6) {
                stateDao.setState(4, id);
            }
            // A work reachable by two paths is queued and visited twice; setting it failed again
            // changes nothing.
            ArrayList dependents = adapter.getDependentWorkIds(id);
            for (Object dependent : dependents) {
                pending.add((String) dependent);
            }
        }
        // Output is written only for workId, after the walk, and not for its dependents.
        stateDao.setOutput(workId, outcome.getOutputData());
    }

    /** Puts stopped work back in the queue; reason -256 is a retry and counts an attempt. */
    public void stop(int reason) {
        stopReason = reason;
        stateDao.setState(1, workId);
        stateDao.setLastEnqueueTime(System.currentTimeMillis(), workId);
        stateDao.setScheduleTime(-1L, workId);
        // Only -256, the initial stopReason, counts as a retry, so attempt 2 becomes 3; any other
        // reason leaves the count as it is.
        if (reason == -256) {
            stateDao.setAttempt(stateDao.getAttempt(workId) + 1, workId);
        }
    }
}

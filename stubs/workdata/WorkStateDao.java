// Stand-in for WorkManager's WorkSpecDao, written from its callers here.
package workdata;

import androidx.work.Data;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Per-work state, output, attempt and times. States: 0 unknown, 1 enqueued, 2 running,
 * 3 succeeded, 4 failed, 5 blocked, 6 cancelled.
 */
public class WorkStateDao {
    /**
     * State lives in these in-memory maps, not in WorkManager's Room database, so none of it
     * outlasts the process.
     */
    public final ConcurrentHashMap<String, Integer> states = new ConcurrentHashMap<>();
    public final ConcurrentHashMap<String, Data> outputs = new ConcurrentHashMap<>();
    public final ConcurrentHashMap<String, Integer> attempts = new ConcurrentHashMap<>();
    public final ConcurrentHashMap<String, Long> lastEnqueueTimes = new ConcurrentHashMap<>();
    public final ConcurrentHashMap<String, Long> scheduleTimes = new ConcurrentHashMap<>();

    /** The row of work id with its state, or null when the work is unknown. */
    public storage.UploadRecord find(String workId) {
        Integer state = states.get(workId);
        return state != null ? new storage.UploadRecord(workId, state) : null;
    }

    public int getState(String workId) {
        Integer state = states.get(workId);
        return state != null ? state : 0;
    }

    public void setState(int state, String workId) {
        // An unknown id gets a new entry here, while WorkManager's update changes only rows that
        // already exist.
        states.put(workId, state);
    }

    public void setOutput(String workId, Data output) {
        outputs.put(workId, output);
    }

    public Data getOutput(String workId) {
        return outputs.get(workId);
    }

    public void setAttempt(int attempt, String workId) {
        attempts.put(workId, attempt);
    }

    public int getAttempt(String workId) {
        Integer attempt = attempts.get(workId);
        return attempt != null ? attempt : 0;
    }

    public void setLastEnqueueTime(long time, String workId) {
        lastEnqueueTimes.put(workId, time);
    }

    public void setScheduleTime(long time, String workId) {
        scheduleTimes.put(workId, time);
    }

    /** Forgets everything about one work. */
    public void delete(String workId) {
        states.remove(workId);
        outputs.remove(workId);
        attempts.remove(workId);
        lastEnqueueTimes.remove(workId);
        scheduleTimes.remove(workId);
    }
}

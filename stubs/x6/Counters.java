// Stand-in for WorkManager's progress Data as read for counters, written from its callers here.
package x6;

import androidx.work.Data;

public class Counters {
    public final Data data;

    public Counters(Data data) {
        this.data = data;
    }

    /** The counter's value, or -1 when the work has not reported it. */
    public long get(String key) {
        return data.getLong(key, -1L);
    }
}

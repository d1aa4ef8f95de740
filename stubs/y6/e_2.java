// Stand-in for WorkManager's Processor (the workers it runs, and those moved to the foreground), written from its callers here.
package y6;

import android.content.Context;
import android.os.PowerManager;
import java.util.HashMap;

public class e_2 {
    /** The wake lock held while any worker runs in the foreground. */
    public PowerManager.WakeLock a_3;
    /** The application context. */
    public final Context b;
    /** Foreground workers by work spec id. */
    public final HashMap<String, a0_2> f = new HashMap<>();
    /** Enqueued workers by work spec id. */
    public final HashMap<String, a0_2> g = new HashMap<>();
    /** Guards the maps. */
    public final Object k = new Object();

    public e_2(Context context) {
        this.b = context;
    }

    /** Start tokens of the work started through startWork that has no worker yet, by work spec id. */
    public final HashMap<String, j_2> started = new HashMap<>();

    /** Records the token's work as started; false when that work already runs. */
    public boolean startWork(j_2 token, Object extras) {
        String id = token.id.id;
        synchronized (k) {
            if (f.containsKey(id) || g.containsKey(id) || started.containsKey(id)) {
                return false;
            }
            // Only records the token. WorkManager's Processor also builds the worker for this work
            // and starts it here; this stub starts nothing.
            started.put(id, token);
            return true;
        }
    }

    /** Stops the token's work; a foreground worker only when stopInForeground. Whether a worker was dropped. */
    public boolean stopWork(j_2 token, boolean stopInForeground, int reason) {
        String id = token.id.id;
        synchronized (k) {
            started.remove(id);
            if (stopInForeground) {
                return f.remove(id) != null;
            }
            return !f.containsKey(id) && g.remove(id) != null;
        }
    }
}

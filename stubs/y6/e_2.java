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
}

// Stand-in for WorkManager's Logger, written from its callers here.
package x6;

import android.util.Log;

/** The shared logger {@link #b()}, logging at or above {@code level}. */
public class j_2 {
    private static volatile j_2 shared;
    public final int level;

    public j_2(int level) {
        this.level = level;
    }

    /** The shared logger, made on first use. */
    public static j_2 b() {
        if (shared == null) {
            synchronized (j_2.class) {
                if (shared == null) {
                    shared = new j_2(Log.INFO);
                }
            }
        }
        return shared;
    }
}

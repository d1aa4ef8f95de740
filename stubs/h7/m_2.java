// Stand-in for WorkManager's WakeLocks helper, written from its callers here.
package h7;

import android.content.Context;
import android.os.PowerManager;

public final class m_2 {
    private m_2() {
    }

    /** A new partial wake lock tagged "WorkManager: " + tag. */
    public static PowerManager.WakeLock a(Context context, String tag) {
        PowerManager power = (PowerManager) context.getApplicationContext().getSystemService(Context.POWER_SERVICE);
        // WorkManager also records each lock so that it can log ones still held; this stub records
        // nothing.
        return power.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "WorkManager: " + tag);
    }
}

// Stand-in for Firebase messaging's wakeful service start, written from its callers here.
package messaging;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;

/** Starts a service while holding a timed wake lock; keeps the messaging preferences. */
public class FileOps {
    /** The messaging library's own preferences. */
    public static android.content.SharedPreferences getPreferences(Context context) {
        Context app = context.getApplicationContext();
        return (app != null ? app : context).getSharedPreferences("com.google.firebase.messaging", 0);
    }

    public static final long WAKE_LOCK_TIMEOUT_MS = 60_000L;

    public static ComponentName startWakeful(Context context, Intent intent) {
        PowerManager power = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        if (power != null) {
            PowerManager.WakeLock lock = power.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "wake:com.google.firebase.iid.WakeLockHolder");
            lock.setReferenceCounted(false);
            lock.acquire(WAKE_LOCK_TIMEOUT_MS);
        }
        return context.startService(intent);
    }
}

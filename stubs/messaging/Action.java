// Stand-in for Firebase messaging's ServiceStarter, written from its callers here.
package messaging;

import android.content.Context;
import android.content.pm.PackageManager;
import java.util.ArrayDeque;

/** Process-wide starter: queued message intents and the resolved service class name. */
public class Action {
    private static Action instance;

    public final Object intentQueue = new ArrayDeque();
    public Object serviceClassName;
    public Boolean hasWakeLockPermission;

    public static synchronized Action getInstance() {
        if (instance == null) {
            instance = new Action();
        }
        return instance;
    }

    /** Whether the app may hold a wake lock while the service starts. */
    public boolean canUseWakefulStart(Context context) {
        if (hasWakeLockPermission == null) {
            hasWakeLockPermission = context.checkCallingOrSelfPermission("android.permission.WAKE_LOCK") == PackageManager.PERMISSION_GRANTED;
        }
        return hasWakeLockPermission;
    }

    /** Takes the oldest queued intent, or null. */
    public synchronized android.content.Intent poll() {
        return (android.content.Intent) ((ArrayDeque) intentQueue).poll();
    }
}

// Stand-in for WorkManager's Logger, written from its callers here.
package worker;

import android.util.Log;

/** The work manager's logger. */
public class AudioRouteController {
    private static volatile AudioRouteController instance;
    public int minLevel = Log.INFO;

    public static AudioRouteController get() {
        AudioRouteController current = instance;
        if (current == null) {
            synchronized (AudioRouteController.class) {
                if (instance == null) {
                    instance = new AudioRouteController();
                }
                current = instance;
            }
        }
        return current;
    }

    public void debug(String tag, String message) {
        if (minLevel <= Log.DEBUG) {
            Log.d(tag, message);
        }
    }

    public void error(String tag, String message, Throwable error) {
        Log.e(tag, message, error);
    }
}

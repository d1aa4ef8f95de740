// Stand-in for a library logger's error call, written from its callers here.
package logging;

public class Logger extends Logger2 {
    public static void error(String message) {
        android.util.Log.e(TAG, message);
    }
}

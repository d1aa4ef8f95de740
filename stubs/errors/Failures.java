// Stand-in for Media3's checkArgument failure and camera-pipe's report of an unexpected state, written from their callers here.
package errors;

public final class Failures {
    public static void illegalArgument(String message) {
        throw new IllegalArgumentException(message);
    }

    /** Reports a value that should not occur (logged; the caller goes on). */
    public static void unexpected(Object value, String message) {
        android.util.Log.e("CXCP", message + value);
    }
}

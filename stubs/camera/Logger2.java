// Stand-in for CameraX's logger under a second name; one class with imaging.Logger2.
package camera;

public final class Logger2 {
    public static void log(String tag) {
        imaging.Logger2.debug(tag);
    }

    /** Logs a warning under {@code tag}. */
    public static void warn(String tag) {
        android.util.Log.w(tag, tag);
    }
}

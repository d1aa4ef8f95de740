// Stand-in for library log helpers and the Kotlin runtime's result checks, written from its callers here.
package logging;

import android.util.Log;

/** Tagged logging; a failed result value is thrown by throwOnFailure. */
public class Logger2 {
    public static final String TAG = "Logger";

    public static boolean isDebug() {
        return Log.isLoggable(TAG, Log.DEBUG);
    }

    public static boolean isDebugEnabled() {
        return isDebug();
    }

    public static boolean isDebugEnabled(String tag) {
        return Log.isLoggable(tag, Log.DEBUG);
    }

    public static void debug(String tag) {
        Log.d(tag, "");
    }

    public static void log(String tag) {
        Log.i(tag, "");
    }

    public static void warn() {
        Log.w(TAG, "");
    }

    public static void warn(String tag) {
        Log.w(tag, "");
    }

    public static void report(Throwable error) {
        Log.e(TAG, String.valueOf(error), error);
    }

    public static <T> T checkNotNull(T value) {
        if (value == null) throw new NullPointerException();
        return value;
    }

    /** Throws the exception held by a failed result value; any other value passes. */
    public static void throwOnFailure(Object value) {
        if (value instanceof xe.Failure) {
            Logger2.<RuntimeException>rethrow(((xe.Failure) value).n);
        }
        kotlin.ResultKt.throwOnFailure(value);
    }

    @SuppressWarnings("unchecked")
    private static <E extends Throwable> void rethrow(Throwable error) throws E {
        throw (E) error;
    }
}

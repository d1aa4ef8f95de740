// Stand-in for the Kotlin runtime's check-failure helpers, reported or thrown, written from its callers here.
package analytics;

import android.util.Log;
import java.util.NoSuchElementException;

/**
 * Reports failed checks: each call writes its message to the log and returns, so the caller goes
 * on with its own fallback (usually returning null). Only the throw calls throw.
 */
public class Analytics {
    public static final String TAG = "Analytics";

    public static void report(String message) {
        Log.e(TAG, String.valueOf(message));
    }

    public static void log(String message) {
        report(message);
    }

    public static void logError(String message) {
        report(message);
    }

    public static void fail(String message) {
        report(message);
    }

    public static void error(String message) {
        report(message);
    }

    public static void warn(String message) {
        report(message);
    }

    /**
     * Kotlin's check and error throw IllegalStateException with this message; this stub only logs
     * it and returns.
     */
    public static void illegalState(String message) {
        report(message);
    }

    public static void illegalArgument(String message) {
        report(message);
    }

    public static void reportFailure(String message) {
        report(message);
    }

    /** Reports a value that did not have the expected type; the message goes before it. */
    public static void reportError(Object value, String message) {
        report(message + value);
    }

    public static void reportUnexpected() {
        report("Unexpected value.");
    }

    /**
     * Kotlin throws NoSuchElementException with this message on an empty collection; here it is
     * only logged.
     */
    public static void reportEmpty() {
        report("Collection is empty.");
    }

    public static void unreachable() {
        report("No branch matched.");
    }

    public static void throwIllegalState(String message) {
        throw new IllegalStateException(message);
    }

    public static void throwNoSuchElement() {
        throw new NoSuchElementException();
    }
}

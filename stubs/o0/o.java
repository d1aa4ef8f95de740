// Stand-in for Kotlin's closeFinally and compareValues helpers, written from their callers here.
package o0;

/** Closing after use and null-safe comparison. */
public class o extends ba.d_2 {

    /** Closes {@code resource} when it can be closed, keeping {@code cause} as the primary failure. */
    public static void b(Object resource, Throwable cause) {
        if (resource instanceof AutoCloseable) {
            f((AutoCloseable) resource, cause);
        }
    }

    /** Compares two values with nulls first. */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public static int c(Comparable a, Comparable b) {
        if (a == b) {
            return 0;
        }
        if (a == null) {
            return -1;
        }
        if (b == null) {
            return 1;
        }
        return a.compareTo(b);
    }
}

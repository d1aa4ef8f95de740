// Stand-in for the Kotlin runtime's result check; one class with logging.Logger2, written from its callers here.
package util;

public class Logger2 extends logging.Logger2 {
    /** Throws the exception of a failed result value; other values pass. */
    public static void rethrowFailure(Object value) {
        throwOnFailure(value);
    }
}

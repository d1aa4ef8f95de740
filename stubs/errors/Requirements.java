// Stand-in for the Kotlin runtime's require helpers (failed requirements throw IllegalArgumentException), written from its callers here.
package errors;

public class Requirements {
    public static void fail(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void throwIllegalArgument(String message) {
        throw new IllegalArgumentException(message);
    }
}

// Stand-in for the Kotlin runtime's check helpers (check, require, lateinit), written from its callers here.
package checks;

public class Checks {
    public static void checkArgument(boolean condition) {
        if (!condition) throw new IllegalArgumentException();
    }

    /** Throws IllegalStateException with the message (which may be null) when the condition is false. */
    public static void checkState(String message, boolean condition) {
        if (!condition) throw new IllegalStateException(message);
    }

    public static void fail(String message) {
        throw new IllegalStateException(message);
    }

    public static void requirement(String message) {
        throw new IllegalArgumentException(message);
    }

    /** Throws the exception of a failed result value; other values pass. */
    public static void verify(Object value) {
        logging.Logger2.throwOnFailure(value);
    }
}

// Stand-in for the Kotlin runtime's state error of compiled coroutines, written from its callers here.
package errors;

public final class CoroutineErrors {
    private CoroutineErrors() {
    }

    /** Throws IllegalStateException with message, as a coroutine resumed in a bad state does. */
    public static void fail(String message) {
        throw new IllegalStateException(message);
    }
}

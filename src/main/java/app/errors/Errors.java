/*
 * illegalState always throws IllegalStateException with the message and never returns normally.
 */
package app.errors;

/** check()/error(): fails with IllegalStateException. */
public final class Errors {
    private Errors() {
    }

    public static void illegalState(String message) {
        throw new IllegalStateException(message);
    }
}

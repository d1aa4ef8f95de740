/*
 * Static helper whose only method always throws IllegalArgumentException carrying the given
 * message.
 */
package app.checks;

/** require(): fails with IllegalArgumentException. */
public final class Checks {
    private Checks() {
    }

    public static void requirement(String message) {
        throw new IllegalArgumentException(message);
    }
}

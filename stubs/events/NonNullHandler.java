// Stand-in for the Kotlin runtime's failed cast of a value that must be null (a cast to Nothing?), written from its callers here.
package events;

public final class NonNullHandler {
    private NonNullHandler() {
    }

    /** Fails as such a cast fails for a non-null value. */
    public static void handle() {
        throw new ClassCastException();
    }
}

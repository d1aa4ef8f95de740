// Stand-in for the Kotlin runtime's throw helpers, written from their callers here.
package checks;

public final class Fail {
    private Fail() {
    }

    public static void nullPointer(String message) {
        throw new NullPointerException(message);
    }

    public static void illegalArgument(String message) {
        throw new IllegalArgumentException(message);
    }
}

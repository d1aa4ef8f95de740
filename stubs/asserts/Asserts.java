// Stand-in for Media3's Assertions, written from its callers here.
package asserts;

public final class Asserts {
    private Asserts() {
    }

    public static void checkArgument(boolean condition) {
        if (!condition) {
            throw new IllegalArgumentException();
        }
    }
}

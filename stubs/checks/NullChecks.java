// Stand-in for the Kotlin runtime's null check, written from its callers here.
package checks;

public final class NullChecks {
    public static void requireNonNull(Object value) {
        if (value == null) {
            throw new NullPointerException();
        }
    }
}

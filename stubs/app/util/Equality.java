// Stand-in for the Kotlin runtime's Intrinsics.areEqual, written from its callers here.
package app.util;

public final class Equality {
    private Equality() {
    }

    /** Null-safe equality: two nulls are equal. */
    public static boolean equal(Object first, Object second) {
        return first == null ? second == null : first.equals(second);
    }
}

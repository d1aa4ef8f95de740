// Stand-in for the Kotlin runtime's intrinsic equality check, written from its callers here.
package pf;

/** Null-safe equality, as Kotlin's == compiles to. */
public class Equality {
    public static boolean areEqual(Object first, Object second) {
        return first == null ? second == null : first.equals(second);
    }

    public static boolean equal(Object first, Object second) {
        return areEqual(first, second);
    }
}

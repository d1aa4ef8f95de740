// Stand-in for the Kotlin runtime's intrinsics (equality and lateinit checks), written from its callers here.
package intrinsics;

import java.util.Objects;
import kotlin.UninitializedPropertyAccessException;

public class Equality {
    public static boolean areEqual(Object a, Object b) {
        return Objects.equals(a, b);
    }

    public static boolean same(Object a, Object b) {
        return Objects.equals(a, b);
    }

    public static boolean equal(Object a, Object b) {
        return Objects.equals(a, b);
    }

    /** Throws for a lateinit property read before it was set. */
    public static void throwUninitialized(String property) {
        throw new UninitializedPropertyAccessException("lateinit property " + property + " has not been initialized");
    }

    public static void uninitialized(String property) {
        throwUninitialized(property);
    }

    public static void require(String property) {
        throwUninitialized(property);
    }
}

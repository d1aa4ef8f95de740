// Stand-in for the Kotlin runtime's Intrinsics (equality, lateinit checks); one class with pf.Equality, written from its callers here.
package pf;

import kotlin.UninitializedPropertyAccessException;

public class i extends Equality {
    public static boolean a(Object first, Object second) {
        return areEqual(first, second);
    }

    /** Fails a read of the lateinit property {@code name} before it was set. */
    public static void e(String name) {
        throw new UninitializedPropertyAccessException("lateinit property " + name + " has not been initialized");
    }
}

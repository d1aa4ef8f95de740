// Stand-in for the Kotlin runtime's Intrinsics; one class with pf.i, written from its callers here.
package pf;

public class Intrinsics extends i {
    /** Fails a read of the lateinit property {@code name} before it was set. */
    public static void throwUninitializedPropertyAccessException(String name) {
        e(name);
    }
}

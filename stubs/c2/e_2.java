// Stand-in for AndroidX core's Preconditions.checkState, written from its callers here.
package c2;

/** State precondition checks. */
public class e_2 {

    /** Throws IllegalStateException with {@code message} when {@code state} is false. */
    public static void f(String message, boolean state) {
        if (!state) {
            throw new IllegalStateException(message);
        }
    }
}

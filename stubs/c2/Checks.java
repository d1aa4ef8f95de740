// Stand-in for AndroidX core's Preconditions; one class with c2.e_2, written from its callers here.
package c2;

public class Checks extends e_2 {
    /** Throws IllegalStateException with message when state is false. */
    public static void check(String message, boolean state) {
        f(message, state);
    }
}

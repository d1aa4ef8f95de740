/*
 * A stored 3 gives ordinal 2. A stored 0 throws NullPointerException instead of returning -1.
 */
package app.base;

/** Turns a state stored as ordinal + 1 (0 meaning none) back into its ordinal. */
public class CallRunnable {
    public static int toIndex(int state) {
        if (state == 0) {
            throw new NullPointerException("state");
        }
        return state - 1;
    }
}

// Stand-in for AndroidX core's Preconditions.checkState, written from its callers here.
package futures;

public final class Checks {
    public static void checkState(String message, boolean state) {
        if (!state) {
            throw new IllegalStateException(message);
        }
    }
}

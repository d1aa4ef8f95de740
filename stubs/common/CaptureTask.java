// Stand-in for Play services' Preconditions.checkState.
package common;

public final class CaptureTask {
    public static void checkState(String message, boolean state) {
        if (!state) {
            throw new IllegalStateException(message);
        }
    }
}

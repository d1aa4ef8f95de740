/*
 * Checked exception for wake-lock failures; the no-argument form supplies a fixed message saying a
 * foreground activity is required.
 */
package app.credentials;

public final class WakeLockException extends Exception {
    public WakeLockException() {
        super("wakelock requires a foreground activity");
    }

    public WakeLockException(String message, Throwable cause) {
        super(message, cause);
    }

    public WakeLockException(String message) {
        super(message);
    }
}

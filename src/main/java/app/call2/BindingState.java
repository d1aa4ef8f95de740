/*
 * createdAtNanos comes from System.nanoTime, so it only orders tokens and does not give wall-clock
 * time.
 */
package app.call2;

/**
 * Identifies one state of the call account's key binding. Tokens are compared by identity:
 * each change of state installs a new one, so holding the current token proves nothing changed.
 */
public final class BindingState {
    public final long createdAtNanos = System.nanoTime();
}

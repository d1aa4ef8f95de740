/*
 * Uses a fresh guard for each test to check three things: tokens tied to a foreground generation,
 * a single pending begin per token, and the attach callback. The callback also runs when an attach
 * fails or when the app leaves the foreground.
 */
package app.call2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import org.junit.Test;

public class ForegroundGuardTest {
    /**
     * JUnit creates a new instance for each test method, so every test starts with an unused
     * guard.
     */
    private final ForegroundGuard guard = new ForegroundGuard();

    @Test
    public void tokenIsValidOnlyWhileForegroundInItsGeneration() {
        // The guard is not in the foreground yet, so even token 0 fails.
        assertThrows(IllegalStateException.class, () -> guard.check(0));
        guard.setForeground(true);
        long token = guard.generation;
        guard.check(token);
        // Setting foreground again while already in the foreground keeps the generation, so the
        // token still passes.
        guard.setForeground(true);
        guard.check(token);
        guard.setForeground(false);
        assertThrows(IllegalStateException.class, () -> guard.check(token));
        // Leaving the foreground ends the generation, and coming back does not revive the old
        // token.
        guard.setForeground(true);
        assertThrows(IllegalStateException.class, () -> guard.check(token));
    }

    @Test
    public void secondBeginWhilePendingIsAConflictUntilReleased() {
        guard.setForeground(true);
        long token = guard.generation;
        guard.begin(token);
        // While the first begin is pending, another begin with the same token fails with status 3.
        CallStatusException conflict = assertThrows(CallStatusException.class, () -> guard.begin(token));
        assertEquals(3, conflict.getStatus());
        // A release with a different token leaves the pending begin in place.
        guard.release(token + 1);
        assertThrows(CallStatusException.class, () -> guard.begin(token));
        guard.release(token);
        guard.begin(token);
    }

    @Test
    public void attachNeedsThePendingTokenAndLeavingForegroundNotifiesIt() {
        int[] calls = {0};
        callbacks.ValueSupplier onChanged = () -> calls[0]++;
        guard.setForeground(true);
        long token = guard.generation;
        // Attaching before begin throws, but it still calls the callback once.
        assertThrows(IllegalStateException.class, () -> guard.hingeAttachGuard(token, onChanged));
        assertEquals(1, calls[0]);

        guard.begin(token);
        guard.hingeAttachGuard(token, onChanged);
        assertSame(onChanged, guard.callback);
        assertEquals(1, calls[0]);
        // Leaving the foreground calls the callback that was attached.
        guard.setForeground(false);
        assertEquals(2, calls[0]);
        // After the app leaves the foreground, attaching throws again and calls the callback
        // again, which makes the count 3.
        assertThrows(IllegalStateException.class, () -> guard.hingeAttachGuard(token, onChanged));
        assertEquals(3, calls[0]);
    }
}

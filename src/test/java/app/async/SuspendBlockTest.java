/*
 * Runs SuspendBlock kind 5 to completion on a resource that is in use and on one that is idle.
 * Release must happen only when no users remain, and at most once.
 */
package app.async;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import app.camera.util.IdleReleaser;
import java.util.concurrent.atomic.AtomicInteger;
import org.junit.Test;

public class SuspendBlockTest {
    @Test
    public void idleReleaseFreesOnlyAnUnusedResourceOnce() throws Exception {
        AtomicInteger releases = new AtomicInteger();
        IdleReleaser busy = new IdleReleaser(releases::incrementAndGet);
        // With one user registered, the block must leave the resource unreleased and keep its
        // pending marker.
        busy.users = 1;
        busy.pending = "scheduled";
        coroutine.Coroutines.awaitBlocking(new SuspendBlock(busy, 5));
        assertFalse(busy.released);
        assertEquals("scheduled", busy.pending);

        IdleReleaser idle = new IdleReleaser(releases::incrementAndGet);
        idle.pending = "scheduled";
        // The second run on the idle resource must not call the release action again.
        coroutine.Coroutines.awaitBlocking(new SuspendBlock(idle, 5));
        coroutine.Coroutines.awaitBlocking(new SuspendBlock(idle, 5));
        assertTrue(idle.released);
        assertNull(idle.pending);
        // Both resources share the counter, so a total of 1 also shows that the busy one never
        // released.
        assertEquals(1, releases.get());
    }
}

/*
 * Checks TransferState, which tracks one HttpURLConnection at a time for a transfer that can be
 * canceled. cancel disconnects the registered connection, counts down the done latch and makes
 * later setConnection and checkCanceled calls throw InterruptedIOException. clearConnection clears
 * only when given the same instance. An interrupted thread also counts as canceled.
 */
package app.transfer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.io.InterruptedIOException;
import java.net.HttpURLConnection;
import java.net.URL;
import org.junit.Test;

public class TransferStateTest {

    /**
     * Connection stub that never connects and counts its disconnect calls.
     */
    private static final class Conn extends HttpURLConnection {
        int disconnects;

        Conn() throws Exception {
            super(new URL("http://example.invalid/"));
        }

        @Override public void disconnect() { disconnects++; }
        @Override public boolean usingProxy() { return false; }
        @Override public void connect() {}
    }

    @Test
    public void cancelDisconnectsTheRegisteredConnectionAndBlocksNewOnes() throws Exception {
        TransferState state = new TransferState();
        Conn conn = new Conn();
        state.setConnection(conn);

        state.cancel();

        assertEquals(1, conn.disconnects);
        assertEquals(0, state.done.getCount());
        assertThrows(InterruptedIOException.class, () -> state.setConnection(new Conn()));
        assertThrows(InterruptedIOException.class, state::checkCanceled);
    }

    @Test
    public void onlyOneConnectionAtATimeAndClearMatchesTheSameInstance() throws Exception {
        TransferState state = new TransferState();
        Conn first = new Conn();
        state.setConnection(first);
        assertThrows(IllegalStateException.class, () -> state.setConnection(new Conn()));
        // Clearing with a different instance leaves the registered connection in place.
        state.clearConnection(new Conn());
        assertTrue(state.connection == first);
        state.clearConnection(first);
        Conn second = new Conn();
        state.setConnection(second);
        state.cancel();
        // first was cleared before cancel, so only second is disconnected.
        assertEquals(0, first.disconnects);
        assertEquals(1, second.disconnects);
    }

    @Test
    public void interruptedThreadCountsAsCanceled() {
        TransferState state = new TransferState();
        Thread.currentThread().interrupt();
        try {
            assertThrows(InterruptedIOException.class, state::checkCanceled);
        } finally {
            // Clears the interrupt flag so it does not carry over into later tests on this thread.
            Thread.interrupted();
        }
    }
}

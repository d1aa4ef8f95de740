/*
 * Stores the caller's array as it is, so close zeroes that same array and every holder of it sees
 * zeros.
 */
package app.transfer;

import java.util.Arrays;

/** A received message whose payload close() wipes. */
public class IncomingMessage implements AutoCloseable {
    public byte[] payload;

    public IncomingMessage(byte[] payload) {
        this.payload = payload;
    }

    @Override
    public synchronized void close() {
        // A repeated close is harmless, because payload is null after the first.
        if (payload != null) {
            Arrays.fill(payload, (byte) 0);
        }
        payload = null;
    }
}

/*
 * Reads fields out of an encoded record at fixed offsets counted from the header's length. Example
 * for 84 bytes: header 0–7, call id 8–23, nonce 24–35, sealed bytes 36–83.
 */
package app.call2;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.UUID;

/**
 * A sealed call record as stored in the vault: an 8-byte header, the call id as two big-endian
 * longs, a 12-byte nonce and 48 sealed bytes (84 bytes in all).
 */
public final class VaultRecord {
    public static final byte[] HEADER = "PMVAULT1".getBytes(StandardCharsets.US_ASCII);
    public final byte[] encoded;

    public VaultRecord(byte[] encoded) {
        // Keeps the array as given; toBytes, nonce and sealed return copies.
        this.encoded = encoded;
    }

    public final UUID callId() {
        ByteBuffer buffer = ByteBuffer.wrap(encoded, HEADER.length, 16);
        // ByteBuffer reads big-endian by default, so the most significant half comes first, then
        // the least.
        return new UUID(buffer.getLong(), buffer.getLong());
    }

    public final byte[] nonce() {
        return Arrays.copyOfRange(encoded, HEADER.length + 16, HEADER.length + 28);
    }

    public final byte[] sealed() {
        return Arrays.copyOfRange(encoded, HEADER.length + 28, encoded.length);
    }

    public final byte[] toBytes() {
        return Arrays.copyOf(encoded, encoded.length);
    }
}

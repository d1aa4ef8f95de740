/*
 * Wraps key bytes whose id sits after the "PCV2KEY1" prefix, and hides them in toString.
 */
package app.call2;

import java.nio.ByteBuffer;
import java.util.UUID;

public final class WrappedKey {
    public static final byte[] keyPrefix = "PCV2KEY1".getBytes(kotlin.text.Charsets.US_ASCII);
    public final byte[] keyBytes;

    public WrappedKey(byte[] keyBytes) {
        this.keyBytes = keyBytes;
    }

    // The key id follows the prefix as two big-endian longs.
    public final UUID toUuid() {
        // Needs at least 24 bytes, 8 of prefix plus 16; the prefix bytes are skipped, not
        // compared.
        ByteBuffer buffer = ByteBuffer.wrap(this.keyBytes, keyPrefix.length, 16);
        return new UUID(buffer.getLong(), buffer.getLong());
    }

    @Override
    public final String toString() {
        return "CallV2WrappedKey(<sealed>)";
    }
}

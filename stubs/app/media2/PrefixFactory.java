// Stand-in for Tink's OutputPrefixUtil: the bytes a tag or ciphertext starts with.
package app.media2;

import data.Bytes;
import java.nio.ByteBuffer;

public final class PrefixFactory {
    public static final Bytes EMPTY_PREFIX = Bytes.copyFrom(new byte[0]);

    /** 0x01 then the id, big-endian. */
    public static Bytes tinkPrefix(int id) {
        return Bytes.copyFrom(ByteBuffer.allocate(5).put((byte) 1).putInt(id).array());
    }

    /** 0x00 then the id, big-endian. */
    public static Bytes legacyPrefix(int id) {
        return Bytes.copyFrom(ByteBuffer.allocate(5).put((byte) 0).putInt(id).array());
    }
}

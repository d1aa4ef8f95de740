// Stand-in for Tink's int-to-bytes helper, written from its callers here.
package conversion;

public final class IntConversion {
    private IntConversion() {
    }

    /** The value as four big-endian bytes. */
    public static byte[] convert(int value) {
        return java.nio.ByteBuffer.allocate(4).putInt(value).array();
    }
}

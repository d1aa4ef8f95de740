/*
 * Wraps a byte array in one final field, storing the reference uncopied.
 */
package app.call2;

public final class ByteArrayWrapper {
    public final byte[] bytes;

    public ByteArrayWrapper(byte[] bArr) {
        this.bytes = bArr;
    }
}

// Stand-in for Tink's util.Bytes: an immutable copy of a byte array, equal by content.
package data;

import java.util.Arrays;

public class Bytes {
    private final byte[] data;

    protected Bytes(byte[] data) {
        this.data = data.clone();
    }

    public static Bytes copyFrom(byte[] data) {
        return new Bytes(data);
    }

    public byte[] toByteArray() {
        return data.clone();
    }

    public int size() {
        return data.length;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof Bytes && Arrays.equals(data, ((Bytes) other).data);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(data);
    }
}

// Stand-in for Media3's ParsableByteArray; one class with common.ByteReader, written from its callers here.
package parsing;

public class ParsableBuffer extends common.ByteReader {
    public ParsableBuffer() {
    }

    /** A zeroed buffer of size bytes, all readable. */
    public ParsableBuffer(int size) {
        data = new byte[size];
        limit = size;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public int available() {
        return bytesLeft();
    }

    public void skip(int count) {
        skipBytes(count);
    }

    public byte readByte() {
        return data[position++];
    }

    /** Three bytes, big-endian, unsigned. */
    public int readInt24() {
        // This read is unsigned here, while Media3's readInt24 sign-extends and its
        // readUnsignedInt24 is the unsigned read.
        int value = (data[position] & 0xFF) << 16 | (data[position + 1] & 0xFF) << 8 | (data[position + 2] & 0xFF);
        position += 3;
        return value;
    }

    /** Four bytes, big-endian. */
    public int readInt() {
        int value = (data[position] & 0xFF) << 24 | (data[position + 1] & 0xFF) << 16 | (data[position + 2] & 0xFF) << 8 | (data[position + 3] & 0xFF);
        position += 4;
        return value;
    }
}

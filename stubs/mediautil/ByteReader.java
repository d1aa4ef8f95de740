// Stand-in for Media3's ParsableByteArray reads, written from its callers here.
package mediautil;

public class ByteReader extends p3.s_2 {
    public int readUnsignedByte() {
        return a[b++] & 0xFF;
    }

    /** Two bytes, big-endian. */
    public int readUnsignedShort() {
        int value = (a[b] & 0xFF) << 8 | (a[b + 1] & 0xFF);
        b += 2;
        return value;
    }
}

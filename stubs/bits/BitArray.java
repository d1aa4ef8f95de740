// Stand-in for Media3's ParsableBitArray, written from its callers here.
package bits;

/** Reads data bit by bit, most significant bit first. */
public class BitArray {
    public byte[] data;
    private int bitPosition;

    public BitArray(byte[] data) {
        this.data = data;
    }

    /** Moves to a byte position. */
    public void setPosition(int position) {
        // Takes a byte position here; Media3's setPosition takes a bit offset, and setBytePosition
        // takes bytes.
        bitPosition = position * 8;
    }

    public void skipBits(int count) {
        bitPosition += count;
    }

    public int readBits(int count) {
        int value = 0;
        for (int i = 0; i < count; i++, bitPosition++) {
            value = (value << 1) | ((data[bitPosition >> 3] >> (7 - (bitPosition & 7))) & 1);
        }
        return value;
    }
}

/*
 * Serves two roles, depending on how its fields are filled: a growable FIFO of long values kept in
 * a power-of-two array, and a SampleReader that reads 8-bit, 16-bit or 4-bit samples from a
 * ByteReader held in the same fields. In the queue role, invalidIndex is the front slot, head is
 * the last written slot, size is the element count and mask is capacity minus one, so indexes wrap
 * with a bitwise and. d appends at the back, e peeks at the front and f removes from the front; on
 * an empty queue both report through Analytics and return 0.
 */
package app.camera;

import analytics.Analytics;
import bits.SampleReader;
import checks.Preconditions;
import mediaitem.Failures;
import mediautil.ByteReader;

public final class LongRingBuffer implements SampleReader {
    public Object elements;
    public int head;
    public int invalidIndex;
    public int mask;
    public int size;

    public LongRingBuffer(int i, int i1) {
    }

    @Override
    public final int fixedSize() {
        return -1;
    }

    @Override
    public final int count() {
        return this.invalidIndex;
    }

    // Reads one sample of head bits; any width other than 8 or 16 yields 4-bit halves of a byte.
    @Override
    public final int next() {
        ByteReader reader = (ByteReader) this.elements;
        int i = this.head;
        if (i == 8) {
            return reader.readUnsignedByte();
        }
        if (i == 16) {
            return reader.readUnsignedShort();
        }
        // size counts the samples read so far; an even count reads a new byte and caches it in
        // mask. For example, byte 0x5C yields 5 and then 12.
        int previous = this.size;
        this.size = previous + 1;
        if (previous % 2 == 0) {
            this.mask = reader.readUnsignedByte();
            return (this.mask >> 4) & 15;
        }
        return this.mask & 15;
    }

    public final void d(long j) {
        int i = this.size;
        long[] current = (long[]) this.elements;
        if (i == current.length) {
            // When the array is full it doubles; if doubling overflows to a negative size, the
            // failure is reported and the value is not added.
            int length = current.length << 1;
            if (length < 0) {
                Failures.overflow();
                return;
            }
            long[] grown = new long[length];
            int oldLength = current.length;
            int start = this.invalidIndex;
            // The live elements are unwrapped into the new array: those from the front slot to the
            // end come first, then those before it, so the front ends up at index 0.
            int tail = oldLength - start;
            System.arraycopy(current, start, grown, 0, tail);
            System.arraycopy((long[]) this.elements, 0, grown, tail, this.invalidIndex);
            this.invalidIndex = 0;
            // After unwrapping, head points at the last element, so the next write lands at index
            // size, the first free slot.
            this.head = this.size - 1;
            this.elements = grown;
            this.mask = length - 1;
        }
        int next = (this.head + 1) & this.mask;
        this.head = next;
        ((long[]) this.elements)[next] = j;
        this.size++;
    }

    public final long e() {
        if (this.size == 0) {
            Analytics.reportEmpty();
            return 0L;
        }
        return ((long[]) this.elements)[this.invalidIndex];
    }

    public final long f() {
        int i = this.size;
        if (i == 0) {
            Analytics.reportEmpty();
            return 0L;
        }
        long j = ((long[]) this.elements)[this.invalidIndex];
        this.invalidIndex = (this.invalidIndex + 1) & this.mask;
        this.size = i - 1;
        return j;
    }

    /**
     * The capacity must be between 0 and 2^30; 0 becomes 1, and any other value is rounded up to a
     * power of two, for example 10 becomes highestOneBit(9) shifted left once, which is 16, so
     * that mask wrapping works.
     */
    public LongRingBuffer(int i) {
        Preconditions.checkArgument(i >= 0 && i <= 1073741824);
        if (i == 0) {
            i = 1;
        }
        if (Integer.bitCount(i) != 1) {
            i = Integer.highestOneBit(i - 1) << 1;
        }
        this.invalidIndex = 0;
        this.head = -1;
        this.size = 0;
        this.elements = new long[i];
        this.mask = i - 1;
    }

    public LongRingBuffer() {
        this(16);
    }
}

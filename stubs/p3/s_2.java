// Stand-in for Media3's ParsableByteArray, written from its callers here.
package p3;

/** A byte array read from a position up to a limit. */
public class s_2 {
    /** The data. */
    public byte[] a;
    /** The read position. */
    public int b;
    /** The limit: bytes at or past it are not readable. */
    public int c;

    public s_2() {
        this.a = new byte[0];
    }

    public s_2(int size) {
        this.a = new byte[size];
        this.c = size;
    }

    /** Bytes left between the position and the limit. */
    public int a() {
        return c - b;
    }

    /** Makes room for {@code limit} bytes (keeping the array when large enough), with position 0. */
    public void J(int limit) {
        if (a.length < limit) {
            a = new byte[limit];
        }
        b = 0;
        c = limit;
    }

    /** Uses {@code data} up to {@code limit}, with position 0. */
    public void K(int limit, byte[] data) {
        a = data;
        c = limit;
        b = 0;
    }

    /** Moves the position to {@code position}, which must lie within [0, limit]. */
    public void M(int position) {
        if (position < 0 || position > c) {
            throw new IllegalArgumentException("position " + position + " outside [0, " + c + "]");
        }
        b = position;
    }
}

// Stand-in for a bundled transfer chunk descriptor (index, offset, length), written from its callers here.
package y;

public final class h1_2 {
    public final int index;
    public final long offset;
    public final long length;

    public h1_2(int index, long offset, long length) {
        this.index = index;
        this.offset = offset;
        this.length = length;
    }
}

// Stand-in for Media3's BinarySearchSeeker.TimestampSearchResult, written from its callers here.
package q4;

/** type 0: found at offset; -1: target is before timestamp; -2: after it; -3: none in range. */
public final class g {
    public static final g d = new g(-9223372036854775807L, -3, -1L);
    public final long timestamp;
    public final int type;
    public final long offset;

    public g(long timestamp, int type, long offset) {
        this.timestamp = timestamp;
        this.type = type;
        this.offset = offset;
    }
}

// Stand-in for Media3's BinarySearchSeeker.TimestampSearchResult, written from its callers here.
package seeking;

/** Type 0: position found; -1: target before this range; -2: after it; -3: none found. */
public final class TimestampSearchResult {
    public static final TimestampSearchResult NONE = new TimestampSearchResult(-9223372036854775807L, -3, -1L);

    public final long timestampToUpdate;
    public final int type;
    public final long bytePositionToUpdate;

    public TimestampSearchResult(long timestampToUpdate, int type, long bytePositionToUpdate) {
        this.timestampToUpdate = timestampToUpdate;
        this.type = type;
        this.bytePositionToUpdate = bytePositionToUpdate;
    }
}

// Stand-in for Media3's TsPayloadReader.TrackIdGenerator, written from its callers here.
package ts;

/** Hands out track ids: prefix + firstId, then each step up by increment. */
public class TrackIds {
    public final int firstId;
    public final int increment;
    public int trackId = Integer.MIN_VALUE;

    public TrackIds(int firstId, int increment) {
        this.firstId = firstId;
        this.increment = increment;
    }

    public void generateNewId() {
        trackId = trackId == Integer.MIN_VALUE ? firstId : trackId + increment;
    }

    public void checkInitialized() {
        if (trackId == Integer.MIN_VALUE) {
            throw new IllegalStateException("generateNewId() must be called before retrieving ids.");
        }
    }
}

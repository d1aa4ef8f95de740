// Stand-in for Media3's SeekMap.Unseekable, written from its callers here.
package extractor;

/** A seek map that can only start at the beginning; {@code durationUs} is the stream's duration. */
public class DurationSeekMap implements SeekMap {
    public final long durationUs;

    public DurationSeekMap(long durationUs) {
        this.durationUs = durationUs;
    }
}

// Stand-in for Media3's Timeline as the player reads periods from it; one class with m3.z0_2.
package m3;

public abstract class MediaTimeline extends z0_2 {
    /** One period: the window it belongs to and where it starts in that window. */
    public static final class Period {
        public Object uid;
        public int windowIndex;
        public long windowOffsetUs;
    }

    /** Fills {@code period} with the period whose uid is {@code uid} and returns it. */
    public abstract Period getPeriod(Object uid, Period period);
}

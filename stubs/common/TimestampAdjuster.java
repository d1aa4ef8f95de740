// Stand-in for Media3's TimestampAdjuster, written from its callers here.
package common;

/** Maps stream timestamps onto playback time; -9223372036854775807 (C.TIME_UNSET) marks unknown values. */
public class TimestampAdjuster {
    public static final long TIME_UNSET = -9223372036854775807L;
    public long firstSampleTimestampUs;
    /**
     * Starts unset even for Long.MAX_VALUE, where Media3 starts the offset at 0.
     */
    public long offsetUs = TIME_UNSET;
    public long lastUnadjustedUs = TIME_UNSET;

    public TimestampAdjuster(long firstSampleTimestampUs) {
        this.firstSampleTimestampUs = firstSampleTimestampUs;
    }

    /** The first sample time when it is a real time, else unset. */
    public synchronized long firstSampleUs() {
        return firstSampleTimestampUs == Long.MAX_VALUE || firstSampleTimestampUs == 9223372036854775806L
                ? TIME_UNSET : firstSampleTimestampUs;
    }
}

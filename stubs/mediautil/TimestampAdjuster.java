// Stand-in for Media3's timestamp adjuster of MPEG streams, written from its callers here.
package mediautil;

/** Turns 90 kHz stream timestamps into microseconds, shifted so the first one lands on firstSampleTimestampUs. */
public final class TimestampAdjuster {
    /** The value callers use for "no timestamp". */
    public static final long TIME_UNSET = -9223372036854775807L;
    public final long firstSampleTimestampUs;
    /** Set by the first adjusted timestamp; TIME_UNSET until then. */
    public long offsetUs = TIME_UNSET;

    public TimestampAdjuster(long firstSampleTimestampUs) {
        this.firstSampleTimestampUs = firstSampleTimestampUs;
    }

    public synchronized long adjust(long pts90kHz) {
        if (pts90kHz == TIME_UNSET) {
            return TIME_UNSET;
        }
        // A 33-bit PTS that wraps around to a small value after a large one moves backwards here,
        // while Media3's adjustTsTimestamp unwraps it against the last timestamp it saw.
        long timeUs = pts90kHz * 1000000L / 90000L;
        if (offsetUs == TIME_UNSET) {
            offsetUs = firstSampleTimestampUs - timeUs;
        }
        return timeUs + offsetUs;
    }
}

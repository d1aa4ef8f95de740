// Stand-in for Media3's TimestampAdjuster as the TS PCR seeker uses it, written from its callers here.
package p3;

import mediautil.TimestampAdjuster;

public final class d0_2 {
    public final TimestampAdjuster adjuster;

    public d0_2(long firstSampleTimestampUs) {
        this.adjuster = new TimestampAdjuster(firstSampleTimestampUs);
    }

    /** The 90 kHz stream timestamp pts in microseconds of playback. */
    public long b(long pts) {
        return adjuster.adjust(pts);
    }
}

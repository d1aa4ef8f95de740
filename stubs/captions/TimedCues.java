// Stand-in for Media3's CuesWithTiming, written from its callers here.
package captions;

import java.util.Collections;
import java.util.List;

/** Cues shown from startTimeUs for durationUs; endTimeUs is their sum, or unset with either. */
public class TimedCues {
    public static final long TIME_UNSET = -9223372036854775807L;
    public final List cues;
    public final long startTimeUs;
    public final long durationUs;
    public final long endTimeUs;

    public TimedCues(List cues, long startTimeUs, long durationUs) {
        // Wraps cues uncopied, so later changes show; Media3's CuesWithTiming keeps a copy.
        this.cues = Collections.unmodifiableList(cues);
        this.startTimeUs = startTimeUs;
        this.durationUs = durationUs;
        this.endTimeUs = startTimeUs == TIME_UNSET || durationUs == TIME_UNSET ? TIME_UNSET : startTimeUs + durationUs;
    }
}

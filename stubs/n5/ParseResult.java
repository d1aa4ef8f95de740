// Stand-in for Media3's CuesWithTiming, written from its callers here.
package n5;

import java.util.List;

public class ParseResult {
    public final long startTimeUs;
    public final long durationUs;
    public final List cues;

    public ParseResult(long startTimeUs, long durationUs, List cues) {
        this.startTimeUs = startTimeUs;
        this.durationUs = durationUs;
        this.cues = cues;
    }
}

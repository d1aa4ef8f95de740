// Stand-in for Media3's cue with its start and end times, written from its callers here.
package cues;

import subtitle.Caption;

public class TimedCaption {
    public final Caption caption;
    public final long startTimeUs;
    public final long endTimeUs;

    public TimedCaption(Caption caption, long startTimeUs, long endTimeUs) {
        this.caption = caption;
        this.startTimeUs = startTimeUs;
        this.endTimeUs = endTimeUs;
    }
}

// Stand-in for Media3's PlaylistTimeline, written from its callers here.
package u3;

import m3.MediaTimeline;

/** The timelines of a playlist's sources one after another, one period per window. */
public final class PlaylistTimeline extends MediaTimeline {
    public final MediaTimeline[] timelines;

    public PlaylistTimeline(MediaTimeline[] timelines) {
        this.timelines = timelines;
    }

    @Override
    public int getWindowCount() {
        int count = 0;
        for (MediaTimeline timeline : timelines) {
            count += timeline.getWindowCount();
        }
        return count;
    }

    @Override
    public int getIndexOfPeriod(Object uid) {
        int offset = 0;
        for (MediaTimeline timeline : timelines) {
            // Looks the raw uid up in each child in turn; Media3's concatenated timelines take a
            // uid pairing the child's uid with the period's.
            int index = timeline.getIndexOfPeriod(uid);
            if (index != -1) {
                return offset + index;
            }
            offset += timeline.getWindowCount();
        }
        return -1;
    }

    @Override
    public Period getPeriod(Object uid, Period period) {
        int offset = 0;
        for (MediaTimeline timeline : timelines) {
            if (timeline.getIndexOfPeriod(uid) != -1) {
                timeline.getPeriod(uid, period);
                period.windowIndex += offset;
                return period;
            }
            offset += timeline.getWindowCount();
        }
        throw new IllegalArgumentException("No period with uid " + uid);
    }
}

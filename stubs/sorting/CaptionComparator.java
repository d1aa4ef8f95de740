// Stand-in for Media3's comparator of timed cues, written from its callers here.
package sorting;

import cues.TimedCaption;
import java.util.Comparator;

/** Kind 20 orders timed cues by start time. */
public class CaptionComparator implements Comparator<Object> {
    public final int kind;

    public CaptionComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(Object first, Object second) {
        return Long.compare(((TimedCaption) first).startTimeUs, ((TimedCaption) second).startTimeUs);
    }
}

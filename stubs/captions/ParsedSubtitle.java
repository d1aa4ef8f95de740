// Stand-in for Media3's Subtitle, written from its callers here.
package captions;

import java.util.List;

/** Cues that change at a list of event times. */
public interface ParsedSubtitle {
    /** Index of the first event at or after timeUs, or -1 if none. */
    int getNextEventTimeIndex(long timeUs);

    int getEventTimeCount();

    long getEventTime(int index);

    List getCues(long timeUs);
}

// Stand-in for Media3's Subtitle: cue event times and the cues at a time, written from its callers here.
package timing;

import java.util.List;

public interface CueTimeline {
    int getSize();

    int findSampleIndex(long timeUs);

    long getSampleTimestamp(int index);

    List getCues(long timeUs);
}

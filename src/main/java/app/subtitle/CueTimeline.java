/*
 * Contract for a time-indexed collection of TimedCues: adding, clearing and pruning entries, plus
 * querying active cues and nearby change times.
 */
package app.subtitle;

import captions.TimedCues;

import immutable.ShareSessionKey;

public interface CueTimeline {
    boolean addCue(TimedCues timedCues, long timeUs);

    void clear();

    ShareSessionKey getCuesAt(long timeUs);

    long getNextChangeTimeUs(long timeUs);

    long getPrecedingCueTime(long timeUs);

    void removeCuesBefore(long timeUs);
}

/*
 * Exercises SubtitleCueTimeline, which keeps cues sorted by start time. It answers which cues
 * cover a time, when the next boundary comes, which boundary precedes a time, and which cues to
 * drop. A cue covers the half-open span from its start to start plus duration: it covers its start
 * but not its end.
 */
package app.subtitle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import captions.TimedCues;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import org.junit.Test;

public class SubtitleCueTimelineTest {
    /**
     * Sentinel for an unset time; addCue rejects it as either the start or the duration.
     */
    private static final long UNSET = -9223372036854775807L;
    private final SubtitleCueTimeline timeline = new SubtitleCueTimeline();

    private static TimedCues cue(String text, long start, long duration) {
        return new TimedCues(Collections.singletonList(text), start, duration);
    }

    private void addDefaults() {
        // Out of order on purpose: addCue keeps them sorted by start.
        timeline.addCue(cue("c", 5, 3), 0);
        timeline.addCue(cue("a", 0, 10), 0);
        timeline.addCue(cue("b", 5, 10), 0);
    }

    @Test
    public void activeCuesAreOrderedByStartThenLongestFirst() {
        addDefaults();
        // At 6, a [0,10), b [5,15) and c [5,8) all apply. b and c share a start, so the longer b
        // comes first.
        assertEquals(Arrays.asList("a", "b", "c"), new ArrayList<>(timeline.getCuesAt(6)));
        // At 12 only b, which runs to 15, is still active.
        assertEquals(Arrays.asList("b"), new ArrayList<>(timeline.getCuesAt(12)));
        assertTrue(timeline.getCuesAt(-1).isEmpty());
        assertTrue(timeline.getCuesAt(15).isEmpty());
    }

    @Test
    public void addCueReportsWhetherTheCueCoversTheTimeAndRejectsUnsetTimes() {
        assertTrue(timeline.addCue(cue("x", 0, 10), 9));
        // 10 is the end of [0,10) and is excluded, so the cue does not cover it.
        assertFalse(timeline.addCue(cue("y", 0, 10), 10));
        assertThrows(IllegalArgumentException.class, () -> timeline.addCue(cue("z", UNSET, 5), 0));
        assertThrows(IllegalArgumentException.class, () -> timeline.addCue(cue("z", 0, UNSET), 0));
    }

    @Test
    public void nextChangeIsTheNearestEndOrStart() {
        addDefaults();
        assertEquals(0, timeline.getNextChangeTimeUs(-1));
        // From 6 the nearest boundary is c's end at 8. From 2 it is the shared start of b and c at
        // 5.
        assertEquals(8, timeline.getNextChangeTimeUs(6));
        assertEquals(5, timeline.getNextChangeTimeUs(2));
        // With no boundary left after 15, the result is Long.MIN_VALUE.
        assertEquals(Long.MIN_VALUE, timeline.getNextChangeTimeUs(15));
    }

    @Test
    public void precedingCueTimeIsTheLatestBoundaryAtOrBefore() {
        addDefaults();
        assertEquals(UNSET, timeline.getPrecedingCueTime(-1));
        // 12 lies after a's end at 10 and before b's end at 15, so 10 is the latest boundary at or
        // before it.
        assertEquals(10, timeline.getPrecedingCueTime(12));
        assertEquals(5, timeline.getPrecedingCueTime(6));
    }

    @Test
    public void removeCuesBeforeDropsOnlyCuesEndedStrictlyEarlier() {
        addDefaults();
        // c ended at 8, before 10, so it is dropped; a ends exactly at 10 and stays.
        timeline.removeCuesBefore(10);
        assertEquals(Arrays.asList("a", "b"), new ArrayList<>(timeline.getCuesAt(9)));
        timeline.removeCuesBefore(11);
        // At 11, a is dropped too, leaving only b.
        assertEquals(1, timeline.cues.size());
        timeline.clear();
        assertTrue(timeline.getCuesAt(6).isEmpty());
    }
}

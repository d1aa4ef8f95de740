/*
 * Checks that DebounceGate keeps only its first timestamp and calls a time recent for less than
 * 500 ms after it. A timestamp that has expired, or a time before it, is forgotten.
 */
package app.call2;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class DebounceGateTest {

    @Test
    public void recentMeansLessThan500msAfterTheFirstTimestamp() {
        DebounceGate gate = new DebounceGate();
        // Before any timestamp has been set, nothing is recent.
        assertFalse(gate.isRecent(0));
        gate.setTimestampOnce(1000);
        // The second set is ignored while the first timestamp is still held.
        gate.setTimestampOnce(5000);
        assertTrue(gate.isRecent(1000));
        assertTrue(gate.isRecent(1499));
        // The window is half-open: 1000 through 1499 count as recent, and 1500 does not.
        assertFalse(gate.isRecent(1500));
        // The expired timestamp is forgotten.
        assertFalse(gate.isRecent(1200));
    }

    @Test
    public void earlierClockOrNegativeFirstTimestampIsNotRecent() {
        DebounceGate gate = new DebounceGate();
        gate.setTimestampOnce(1000);
        // 999 is before the timestamp, so it is not recent, and it also clears the timestamp. That
        // is why 1000 is false here but true in the first test.
        assertFalse(gate.isRecent(999));
        assertFalse(gate.isRecent(1000));

        DebounceGate negative = new DebounceGate();
        negative.setTimestampOnce(-1);
        // A negative first timestamp is kept, so it blocks the set to 10, and it never counts as
        // recent.
        negative.setTimestampOnce(10);
        assertFalse(negative.isRecent(10));
    }
}

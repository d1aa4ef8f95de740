/*
 * Checks that interleave merges two strings one character at a time, and that checkRangeBounds
 * reports an out-of-bounds index before it checks the order of the range.
 */
package app.camera.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import org.junit.Test;

public class CameraXUtilsTest {
    @Test
    public void interleaveAlternatesStartingWithTheFirstName() {
        // The first string's characters go to the even positions and the second's to the odd ones,
        // so ace and bd give abcde.
        assertEquals("abcde", CameraXUtils.interleave("ace", "bd"));
        assertEquals("abcd", CameraXUtils.interleave("ac", "bd"));
    }

    @Test
    public void interleaveRejectsLengthsOtherThanEqualOrOneLonger() {
        // A second string longer than the first, or a first string two characters longer, is
        // rejected.
        assertThrows(IllegalArgumentException.class, () -> CameraXUtils.interleave("a", "bc"));
        assertThrows(IllegalArgumentException.class, () -> CameraXUtils.interleave("abc", "d"));
    }

    @Test
    public void checkRangeBoundsReportsBoundsBeforeOrder() {
        // An empty range at the end (2 to 2 in a size of 2) is valid.
        CameraXUtils.checkRangeBounds(2, 2, 2);
        // fromIndex 5 is past size 2, so it is reported as out of bounds, even though from being
        // greater than to would also fail. A range inside the bounds but reversed gives
        // IllegalArgumentException instead.
        IndexOutOfBoundsException e = assertThrows(IndexOutOfBoundsException.class, () -> CameraXUtils.checkRangeBounds(5, 3, 2));
        assertEquals("fromIndex: 5, toIndex: 3, size: 2", e.getMessage());
        assertThrows(IllegalArgumentException.class, () -> CameraXUtils.checkRangeBounds(2, 1, 3));
    }
}

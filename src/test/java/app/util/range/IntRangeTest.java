/*
 * Checks IntProgression and IntRange. Iteration runs from first to last inclusive by a step that
 * may be negative, and yields nothing when the step points away from last. The iterator is
 * read-only and throws once exhausted, and a zero step is rejected. contains uses inclusive bounds
 * and toString prints first..last. Every empty range equals EMPTY and shares its hash.
 */
package app.util.range;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;
import org.junit.Test;

public class IntRangeTest {

    private static List<Integer> values(IntProgression p) {
        List<Integer> out = new ArrayList<>();
        // Elements come back as boxed objects, hence the cast.
        for (Object v : p) out.add((Integer) v);
        return out;
    }

    @Test
    public void iteratesInclusiveBoundsInEitherDirection() {
        // Step 2 from 1 lands exactly on 5, and step -1 counts down from 3 to 1.
        assertEquals(Arrays.asList(1, 3, 5), values(new IntProgression(1, 5, 2)));
        assertEquals(Arrays.asList(3, 2, 1), values(new IntProgression(3, 1, -1)));
        assertEquals(Arrays.asList(4), values(new IntRange(4, 4, 1)));
        // Step 1 can never reach 1 from 3, so nothing is produced.
        assertTrue(values(new IntProgression(3, 1, 1)).isEmpty());
        assertTrue(values(IntRange.EMPTY).isEmpty());
    }

    @Test
    public void exhaustedIteratorThrowsAndIsReadOnly() {
        Iterator it = new IntRange(1, 1, 1).iterator();
        assertEquals(1, it.next());
        assertFalse(it.hasNext());
        assertThrows(NoSuchElementException.class, it::next);
        assertThrows(UnsupportedOperationException.class, it::remove);
        assertThrows(IllegalArgumentException.class, () -> new IntProgression(0, 1, 0));
    }

    @Test
    public void containsUsesInclusiveBounds() {
        IntRange r = new IntRange(2, 5, 1);
        assertTrue(r.contains(2) && r.contains(5));
        assertFalse(r.contains(1) || r.contains(6));
        assertFalse(IntRange.EMPTY.contains(1));
        assertEquals("2..5", r.toString());
    }

    @Test
    public void allEmptyRangesAreEqualWithOneHash() {
        // 9..3 has no elements, so it equals EMPTY whatever its bounds.
        assertEquals(IntRange.EMPTY, new IntRange(9, 3, 1));
        assertEquals(IntRange.EMPTY.hashCode(), new IntRange(9, 3, 1).hashCode());
        assertEquals(new IntRange(1, 4, 1), new IntRange(1, 4, 1));
        assertEquals(new IntRange(1, 4, 1).hashCode(), new IntRange(1, 4, 1).hashCode());
        assertNotEquals(new IntRange(1, 4, 1), new IntRange(1, 5, 1));
        // 1..1 holds one element and so is not empty.
        assertNotEquals(IntRange.EMPTY, new IntRange(1, 1, 1));
    }
}

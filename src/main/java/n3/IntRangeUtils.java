/*
 * Offers until and coerceIn for the app's IntRange type, and passes coerceIn on unchanged.
 */
package n3;

import app.util.range.IntRange;

/** Range helpers (until, coerceIn) over the app's own int ranges. */
public class IntRangeUtils {
    /** start until end: the range start..end-1, empty when end is the smallest int. */
    public static IntRange until(int start, int end) {
        // Guarding MIN_VALUE stops end - 1 from wrapping to MAX_VALUE; until(2, 5) gives 2..4 with
        // step 1.
        return end <= Integer.MIN_VALUE ? IntRange.EMPTY : new IntRange(start, end - 1, 1);
    }

    public static long coerceIn(long value, long min, long max) {
        return ranges.IntRangeUtils.coerceIn(value, min, max);
    }
}

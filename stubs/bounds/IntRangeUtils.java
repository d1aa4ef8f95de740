// Stand-in for Kotlin's ranges helpers (coerceIn, until).
package bounds;

import ranges.IndexRange;

public final class IntRangeUtils {
    public static int clampInt(int value, int min, int max) {
        if (min > max) {
            throw new IllegalArgumentException("Cannot coerce value to an empty range: maximum " + max + " is less than minimum " + min + ".");
        }
        return Math.max(min, Math.min(max, value));
    }

    public static double clampDouble(double value, double min, double max) {
        if (min > max) {
            throw new IllegalArgumentException("Cannot coerce value to an empty range: maximum " + max + " is less than minimum " + min + ".");
        }
        return Math.max(min, Math.min(max, value));
    }

    /** from up to, not including, to. */
    public static IndexRange until(int from, int to) {
        // When to is Integer.MIN_VALUE, to - 1 wraps to MAX_VALUE here; Kotlin's until gives an
        // empty range.
        return new IndexRange(from, to - 1);
    }
}

// Stand-in for Kotlin ranges' coerceIn and until helpers, written from their callers here.
package n3;

/** Range helpers. */
public class g {

    /** {@code value} kept within [min, max]. */
    public static long f(long value, long min, long max) {
        if (min > max) {
            throw new IllegalArgumentException("Cannot coerce value to an empty range: maximum " + max
                    + " is less than minimum " + min + ".");
        }
        return value < min ? min : Math.min(value, max);
    }

    /** {@code value} kept within [min, max]. */
    public static int e(int value, int min, int max) {
        if (min > max) {
            throw new IllegalArgumentException("Cannot coerce value to an empty range: maximum " + max
                    + " is less than minimum " + min + ".");
        }
        return value < min ? min : Math.min(value, max);
    }

    /** {@code value} kept within [min, max]. */
    public static double c(double value, double min, double max) {
        if (min > max) {
            throw new IllegalArgumentException("Cannot coerce value to an empty range: maximum " + max
                    + " is less than minimum " + min + ".");
        }
        return value < min ? min : Math.min(value, max);
    }

    /** The integers from {@code start} up to but not including {@code end}. */
    public static tf.a_2 s(int start, int end) {
        return end <= Integer.MIN_VALUE ? new tf.a_2(1, 0) : new tf.a_2(start, end - 1);
    }
}

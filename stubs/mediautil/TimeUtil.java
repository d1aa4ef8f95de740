// Stand-in for Media3's Util time conversions (msToUs, usToMs), written from its callers here.
package mediautil;

/** Converts between milliseconds and microseconds; C.TIME_UNSET and C.TIME_END_OF_SOURCE pass unchanged. */
public final class TimeUtil {
    public static final long TIME_UNSET = -9223372036854775807L;
    public static final long TIME_END_OF_SOURCE = Long.MIN_VALUE;

    public static long toTicks(long timeMs) {
        return timeMs == TIME_UNSET || timeMs == TIME_END_OF_SOURCE ? timeMs : timeMs * 1000;
    }

    public static long fromTicks(long timeUs) {
        return timeUs == TIME_UNSET || timeUs == TIME_END_OF_SOURCE ? timeUs : timeUs / 1000;
    }
}

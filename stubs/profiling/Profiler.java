// Stand-in for a library's trace marker, written from its callers here.
package profiling;

public final class Profiler {
    /** The time of the last mark, in nanoseconds. */
    public static volatile long lastMarkNanos;

    public static void mark() {
        lastMarkNanos = System.nanoTime();
    }
}

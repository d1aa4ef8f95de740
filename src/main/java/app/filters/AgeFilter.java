/*
 * Predicate over map entries whose values are Number times in milliseconds.
 */
package app.filters;

import java.util.Map;

/** Kind 3: true for a map entry whose time value is older than 10 minutes before nowMs. */
public final class AgeFilter implements of.l_2 {
    public static final long MAX_AGE_MS = 10 * 60 * 1000L;
    public final long nowMs;
    public final int kind;

    public AgeFilter(long nowMs, int kind) {
        this.nowMs = nowMs;
        this.kind = kind;
    }

    @Override
    public Object c(Object entry) {
        long at = ((Number) ((Map.Entry) entry).getValue()).longValue();
        // Strictly older: an entry exactly 600000 ms old gives false. Example: nowMs 1000000 and
        // value 300000 give 700000 > 600000, so true.
        return nowMs - at > MAX_AGE_MS;
    }
}

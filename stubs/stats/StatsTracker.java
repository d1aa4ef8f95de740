// Stand-in for a tracker of what a stats poll has already reported, written from its callers here.
package stats;

import java.util.LinkedHashSet;
import java.util.List;

/** metrics: the fields to report; dtlsStates: the DTLS states already reported; pairReported: the selected pair was. */
public class StatsTracker {
    public Object metrics = new metrics.ResultMapper();
    public Object dtlsStates = new LinkedHashSet<Integer>();
    public boolean pairReported;

    /** The position of value in values, or -1. */
    public static int indexIn(Object value, List<?> values) {
        return values.indexOf(value);
    }
}

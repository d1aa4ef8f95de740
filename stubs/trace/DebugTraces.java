// Stand-in for Media3's debug trace log, written from its callers here.
package trace;

import java.util.LinkedHashMap;

/** Trace events by name; tracing is off, so nothing is added. */
public final class DebugTraces {
    public static final LinkedHashMap<String, Object> events = new LinkedHashMap<>();
}

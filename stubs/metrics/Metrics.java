// Stand-in for a metrics registry (its shared instance), written from its callers here.
package metrics;

import java.util.concurrent.ConcurrentHashMap;

/** Counts named events; instance() is the shared registry. */
public class Metrics {
    private static volatile Metrics instance;
    public final ConcurrentHashMap<String, Long> counts = new ConcurrentHashMap<>();

    public static Metrics instance() {
        Metrics current = instance;
        if (current == null) {
            synchronized (Metrics.class) {
                if (instance == null) instance = new Metrics();
                current = instance;
            }
        }
        return current;
    }

    public void count(String name) {
        counts.merge(name, 1L, Long::sum);
    }
}

// Stand-in for the processor node's cleanup of its output edges, written from its callers here.
package callbacks;

import java.util.Map;
import processing.ProcessorEdge;

/** Kind 4 closes every output edge of the map once the input edge closes. */
public class MapCleanupTask implements Runnable {
    public final Map map;
    public final int kind;

    public MapCleanupTask(Map map, int kind) {
        this.map = map;
        this.kind = kind;
    }

    @Override
    public void run() {
        for (Object edge : map.values()) {
            ((ProcessorEdge) edge).close();
        }
    }
}

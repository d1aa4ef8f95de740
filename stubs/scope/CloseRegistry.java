// Stand-in for Camera2-pipe's registry of shutdown tasks, written from its callers here.
package scope;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;

/** Keeps, by resource kind, the tasks that shut the resources down. */
public class CloseRegistry {
    public final EnumMap<ResourceKind, List<Runnable>> tasks = new EnumMap<>(ResourceKind.class);

    public synchronized void register(ResourceKind kind, Runnable task) {
        tasks.computeIfAbsent(kind, k -> new ArrayList<>()).add(task);
    }
}

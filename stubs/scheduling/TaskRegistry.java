// Stand-in for a registry of scheduled tasks by id, written from its callers here.
package scheduling;

import java.util.HashMap;
import java.util.Map;

public class TaskRegistry {
    public final Map<String, Object> pending = new HashMap<>();
}

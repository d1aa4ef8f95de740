// Stand-in for CameraX's MutableOptionsBundle, written from its callers here.
package l0;

import java.util.LinkedHashMap;
import java.util.Map;

/** Config options that can be set; a value set with a priority is replaced only by one of equal or higher priority. */
public class q1_2 {
    /** Option values, in insertion order. */
    public final Map<g, Object> values = new LinkedHashMap<>();
    private final Map<g, s0_2> priorities = new LinkedHashMap<>();

    /** A new empty bundle. */
    public static q1_2 v() {
        return new q1_2();
    }

    /** Sets {@code option} to {@code value} at optional priority. */
    public void x(g option, Object value) {
        y(option, s0_2.OPTIONAL, value);
    }

    /** Sets {@code option} to {@code value} at {@code priority}. */
    public void y(g option, s0_2 priority, Object value) {
        s0_2 current = priorities.get(option);
        // A lower-priority value is dropped here; CameraX's bundle keeps one value per priority
        // and throws IllegalArgumentException when two differing REQUIRED values meet.
        if (current != null && current.ordinal() < priority.ordinal()) {
            return;
        }
        values.put(option, value);
        priorities.put(option, priority);
    }

    /** The priority {@code option} was set at, or null when unset. */
    public s0_2 priorityOf(g option) {
        return priorities.get(option);
    }

    /** The value of {@code option}, or {@code fallback} when unset. */
    public Object h(g option, Object fallback) {
        return values.containsKey(option) ? values.get(option) : fallback;
    }
}

// Stand-in for CameraX's OptionsBundle (a read-only copy of config options), written from its callers here.
package l0;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/** A read-only snapshot of an options bundle's values. */
public class u1_2 {
    /** Option values, in the order they were set. */
    public final Map<g, Object> values;

    protected u1_2(Map<g, Object> values) {
        this.values = Collections.unmodifiableMap(new LinkedHashMap<>(values));
    }

    /** A snapshot of {@code options} as it is now; later changes to it do not show here. */
    public static u1_2 u(q1_2 options) {
        return new u1_2(options.values);
    }

    /** The value of {@code option}, or {@code fallback} when unset. */
    public Object h(g option, Object fallback) {
        return values.containsKey(option) ? values.get(option) : fallback;
    }
}

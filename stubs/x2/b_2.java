// Stand-in for AndroidX DataStore's MutablePreferences: values by preference key.
package x2;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public final class b_2 {
    public final Map<d_2, Object> a = new LinkedHashMap<>();

    /** A read-only view of every preference (raw, as the callers iterate it). */
    @SuppressWarnings("rawtypes")
    public Map a() {
        return Collections.unmodifiableMap(a);
    }

    /** Sets key to value; null removes it. */
    public void c(d_2 key, Object value) {
        // There is no frozen check here, while DataStore's MutablePreferences throws on changes
        // once it is frozen.
        if (value == null) {
            a.remove(key);
        } else {
            a.put(key, value instanceof Set ? Collections.unmodifiableSet(new java.util.LinkedHashSet<>((Set<?>) value)) : value);
        }
    }

    /** Sets key to value, as the typed setter of set preferences does. */
    public void d(d_2 key, Object value) {
        c(key, value);
    }
}

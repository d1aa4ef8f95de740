// Stand-in for AndroidX DataStore's MutablePreferences, written from its callers here.
package preferences;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/** Preferences that may be set until frozen (once handed back to the store). */
public class PreferenceMap extends Snapshot {
    /**
     * Fixed from construction here; DataStore freezes a map only once it is handed back.
     */
    public final boolean frozen;

    public PreferenceMap(Map values, boolean frozen) {
        super(values);
        this.frozen = frozen;
    }

    /** Stores value under key (a set as a read-only copy); null removes the key. */
    public void set(Entry key, Object value) {
        if (frozen) throw new IllegalStateException("Do mutate preferences once returned to DataStore.");
        if (value == null) {
            values.remove(key);
        } else {
            values.put(key, value instanceof Set ? Collections.unmodifiableSet(new LinkedHashSet<>((Set) value)) : value);
        }
    }
}

// Stand-in for AndroidX DataStore's Preferences (a map of keys to values), written from its callers here.
package preferences;

import java.util.Collections;
import java.util.Map;

public class Snapshot {
    protected final Map<Entry, Object> values;

    public Snapshot(Map<Entry, Object> values) {
        this.values = values;
    }

    /** The entries, read-only. */
    public Map<Entry, Object> asMap() {
        return Collections.unmodifiableMap(values);
    }
}

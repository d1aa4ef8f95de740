// Stand-in for the Kotlin runtime's MapBuilder, written from its callers here.
package ze;

import java.util.LinkedHashMap;
import java.util.Map;

/** Insertion-ordered map that {@link #b()} seals read-only. */
public class f_2 extends LinkedHashMap<Object, Object> {
    /**
     * Only put, putAll, remove and clear check this, while Kotlin's MapBuilder also blocks changes
     * made through its views.
     */
    public boolean readOnly;

    @Override
    public Object put(Object key, Object value) {
        check();
        return super.put(key, value);
    }

    @Override
    public void putAll(Map<?, ?> map) {
        check();
        super.putAll(map);
    }

    @Override
    public Object remove(Object key) {
        check();
        return super.remove(key);
    }

    @Override
    public void clear() {
        check();
        super.clear();
    }

    /** Seals the map and returns it. */
    public f_2 b() {
        readOnly = true;
        return this;
    }

    private void check() {
        if (readOnly) {
            throw new UnsupportedOperationException();
        }
    }
}

// Stand-in for Guava's RegularImmutableMap, written from its callers here.
package za;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/** A read-only map over keys and values that alternate in {@code o}; {@code n} indexes the keys. */
public class k1_2 extends n0_2 {
    /** The shared empty map. */
    public static final k1_2 t = new k1_2(null, new Object[0], 0);

    public final Object n;
    public final Object[] o;
    public final int p;

    public k1_2(Object hashTable, Object[] alternatingKeysAndValues, int size) {
        this.n = hashTable;
        this.o = alternatingKeysAndValues;
        this.p = size;
    }

    /** A key-to-position index of the first {@code size} entries; fails on a repeated key. */
    public static Object j(Object[] alternatingKeysAndValues, int size, int tableSize, int offset) {
        HashMap<Object, Integer> index = new HashMap<>(Math.max(tableSize, 16));
        for (int i = 0; i < size; i++) {
            Object key = alternatingKeysAndValues[offset + 2 * i];
            Integer previous = index.put(key, i);
            if (previous != null) {
                throw new IllegalArgumentException("Multiple entries with same key: " + key + "="
                        + alternatingKeysAndValues[offset + 2 * i + 1] + " and " + key + "="
                        + alternatingKeysAndValues[offset + 2 * previous + 1]);
            }
        }
        return index;
    }

    @Override
    public Object get(Object key) {
        if (n instanceof Map) {
            Integer at = (Integer) ((Map) n).get(key);
            return at == null ? null : o[2 * at + 1];
        }
        for (int i = 0; i < p; i++) {
            if (o[2 * i].equals(key)) {
                return o[2 * i + 1];
            }
        }
        return null;
    }

    @Override
    public boolean containsKey(Object key) {
        return get(key) != null;
    }

    @Override
    public int size() {
        return p;
    }

    @Override
    public Set<Map.Entry<Object, Object>> entrySet() {
        Set<Map.Entry<Object, Object>> entries = new LinkedHashSet<>();
        for (int i = 0; i < p; i++) {
            entries.add(new SimpleImmutableEntry<>(o[2 * i], o[2 * i + 1]));
        }
        return java.util.Collections.unmodifiableSet(entries);
    }
}

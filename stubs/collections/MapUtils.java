// Stand-in for the Kotlin runtime's map builders (mapOf, mapCapacity, getValue, plus...), written from its callers here.
package collections;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.NoSuchElementException;

@SuppressWarnings({"unchecked", "rawtypes"})
public class MapUtils {
    /** A map of the pairs in their order; a later pair with the same key wins. */
    public static <K, V> Map<K, V> mapOf(Object... pairs) {
        // This always gives a new mutable LinkedHashMap, whereas Kotlin's mapOf gives the shared
        // empty map for no pairs and a singleton map for one.
        return linkedMapOf(pairs);
    }

    public static <K, V> Map<K, V> ofPairs(Object... pairs) {
        return linkedMapOf(pairs);
    }

    public static <K, V> Map<K, V> toMap(Iterable pairs) {
        LinkedHashMap map = new LinkedHashMap();
        for (Object pair : pairs) map.put(part(pair, "first"), part(pair, "second"));
        return map;
    }

    public static <K, V> Map<K, V> toMap(Object... pairs) {
        return linkedMapOf(pairs);
    }

    public static <K, V> LinkedHashMap<K, V> linkedMapOf(Object... pairs) {
        LinkedHashMap map = new LinkedHashMap(mapCapacity(pairs.length));
        putAll(map, pairs);
        return map;
    }

    public static <K, V> LinkedHashMap<K, V> mutableMapOf(Object... pairs) {
        return linkedMapOf(pairs);
    }

    public static void putAll(Map map, Object... pairs) {
        for (Object pair : pairs) map.put(part(pair, "first"), part(pair, "second"));
    }

    public static <K, V> Map<K, V> plus(Map first, Map second) {
        LinkedHashMap map = new LinkedHashMap(first);
        map.putAll(second);
        return map;
    }

    public static <K, V> Map<K, V> unmodifiable(Map map) {
        return Collections.unmodifiableMap(map);
    }

    /** The value for the key; a missing key throws NoSuchElementException. */
    public static <V> V getValue(Map map, Object key) {
        Object value = map.get(key);
        if (value == null && !map.containsKey(key)) throw new NoSuchElementException("Key " + key + " is missing in the map.");
        return (V) value;
    }

    /** A hash map capacity that holds the given count without rehashing. */
    public static int mapCapacity(int expectedSize) {
        if (expectedSize < 0) return expectedSize;
        if (expectedSize < 3) return expectedSize + 1;
        if (expectedSize < 1 << 30) return (int) (expectedSize / 0.75f + 1.0f);
        return Integer.MAX_VALUE;
    }

    public static int capacity(int expectedSize) {
        return mapCapacity(expectedSize);
    }

    /** The first or second part of a pair object (any of the Pair classes, a map entry, or a class with such fields). */
    static Object part(Object pair, String name) {
        if (pair instanceof core.Pair) return name.equals("first") ? ((core.Pair) pair).first : ((core.Pair) pair).second;
        if (pair instanceof xe.e_2) return name.equals("first") ? ((xe.e_2) pair).n : ((xe.e_2) pair).o;
        if (pair instanceof kotlin.Pair) return name.equals("first") ? ((kotlin.Pair) pair).getFirst() : ((kotlin.Pair) pair).getSecond();
        if (pair instanceof Map.Entry) return name.equals("first") ? ((Map.Entry) pair).getKey() : ((Map.Entry) pair).getValue();
        try {
            Field field = pair.getClass().getField(name);
            return field.get(pair);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Not a pair: " + pair, e);
        }
    }
}

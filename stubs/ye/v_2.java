// Stand-in for the Kotlin runtime's map helpers (mapOf, mutableMapOf, plus, toMutableMap), written from its callers here.
package ye;

import java.util.LinkedHashMap;
import java.util.Map;

public class v_2 {
    /** A map of the pairs (core.Pair or kotlin.Pair), in their order; a later pair's value wins. */
    public static Map P(Object... pairs) {
        // Even with no pairs this gives a new mutable LinkedHashMap. Kotlin's mapOf() gives its
        // shared empty map in that case.
        return Q(pairs);
    }

    /** A new mutable map of the pairs (core.Pair or kotlin.Pair), in their order. */
    public static LinkedHashMap Q(Object... pairs) {
        LinkedHashMap map = new LinkedHashMap(Math.max(16, pairs.length * 2));
        for (Object pair : pairs) {
            if (pair instanceof kotlin.Pair) {
                map.put(((kotlin.Pair) pair).getFirst(), ((kotlin.Pair) pair).getSecond());
            } else {
                map.put(((core.Pair) pair).first, ((core.Pair) pair).second);
            }
        }
        return map;
    }

    /** A new map of the first map's entries, then the second's. */
    public static LinkedHashMap R(Map first, Map second) {
        LinkedHashMap map = new LinkedHashMap(first);
        map.putAll(second);
        return map;
    }

    /** A new mutable copy of the map. */
    public static LinkedHashMap U(Map map) {
        return new LinkedHashMap(map);
    }
}

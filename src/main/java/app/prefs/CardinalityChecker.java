/*
 * Static lookup that returns fallback whenever the lookup yields null, whether the key is absent
 * or stored as null.
 */
package app.prefs;

/** Reads DataStore preferences with a fallback. */
public final class CardinalityChecker {
    /** The value stored under key, or fallback when none. */
    public static Object getOrDefault(x2.b_2 store, x2.d_2 key, Object fallback) {
        Object value = store.a.get(key);
        return value != null ? value : fallback;
    }
}

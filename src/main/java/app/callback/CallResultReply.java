/*
 * findKey scans the store's entries and returns the first key whose value is a set containing the
 * id. removeKey takes the id out by storing a fresh copy of that set instead of changing it in
 * place.
 */
package app.callback;

import app.prefs.CardinalityChecker;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * The preference store of owned ids: each id sits in one set stored under its group's key, with the
 * current owner, the count of ids and the time of the last cleanup beside them.
 */
public class CallResultReply {
    public static final x2.d_2 OWNER_KEY = new x2.d_2("owner");
    public static final x2.d_2 COUNT_KEY = new x2.d_2("count");
    public static final x2.d_2 TIME_KEY = new x2.d_2("time");

    /** The key of the set that holds id, or null. */
    public x2.d_2 findKey(x2.b_2 store, String id) {
        for (Map.Entry<x2.d_2, Object> entry : store.a.entrySet()) {
            // Values that are not sets are skipped; when several sets hold the id, iteration order
            // decides which key is returned.
            if (entry.getValue() instanceof Set && ((Set) entry.getValue()).contains(id)) {
                return entry.getKey();
            }
        }
        return null;
    }

    /** Takes id out of the set that holds it. */
    public synchronized void removeKey(x2.b_2 store, String id) {
        x2.d_2 key = findKey(store, id);
        if (key != null) {
            HashSet set = new HashSet((Set) CardinalityChecker.getOrDefault(store, key, new HashSet()));
            set.remove(id);
            store.d(key, set);
        }
    }
}

/*
 * Stores the limit next to a LinkedHashMap, which iterates in insertion order, so its first key is
 * the oldest inserted.
 */
package app.store;

import java.util.LinkedHashMap;

/** Recent entries in insertion order (key to time), at most capacity of them. */
public final class EntryCache {
    public final int capacity;
    public final LinkedHashMap<Object, Object> entries = new LinkedHashMap<>();

    public EntryCache(int capacity) {
        this.capacity = capacity;
    }
}

/*
 * Bounded set of ids with first-in, first-out eviction; both methods lock this object.
 */
package f0;

import java.util.Iterator;
import java.util.LinkedHashSet;

/**
 * Recently seen ids, oldest first, at most capacity of them; guard with this object's lock.
 */
public final class ReleaseTask {
    public final int capacity;
    public final LinkedHashSet<Object> entries = new LinkedHashSet<>();

    public ReleaseTask(int capacity) {
        this.capacity = capacity;
    }

    /** Records an id; false if it was already there. The oldest id is dropped past capacity. */
    public synchronized boolean add(Object id) {
        // A repeated id leaves the set unchanged, keeping its original age, because LinkedHashSet
        // keeps first insertion order.
        if (!entries.add(id)) {
            return false;
        }
        // Example: capacity 2 holding a, b; adding c gives a, b, c, so a is removed, leaving b, c.
        if (entries.size() > capacity) {
            Iterator<Object> oldest = entries.iterator();
            oldest.next();
            oldest.remove();
        }
        return true;
    }

    public synchronized boolean contains(Object id) {
        return entries.contains(id);
    }
}

/*
 * Removes from any Iterable, through its own iterator, each element whose predicate result equals
 * Boolean.TRUE; a null or non-Boolean result keeps the element.
 */
package app.collections;

import java.util.Iterator;

import callbacks.UnaryFunction;

/** In-place filtering of mutable collections by an app predicate. */
public final class QueueOps {
    private QueueOps() {
    }

    /** Removes every element for which predicate returns TRUE; returns whether any was removed. */
    public static boolean filterInPlace(Iterable<?> elements, UnaryFunction predicate) {
        boolean removed = false;
        Iterator<?> iterator = elements.iterator();
        while (iterator.hasNext()) {
            if (Boolean.TRUE.equals(predicate.invoke(iterator.next()))) {
                // Removing through the iterator avoids ConcurrentModificationException; an
                // iterator without remove support throws on the first match.
                iterator.remove();
                removed = true;
            }
        }
        return removed;
    }
}

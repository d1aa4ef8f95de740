// Stand-in for the Kotlin runtime's removeAll(predicate), written from its callers here.
package collections;

import java.util.Iterator;

public class ListUtils {
    /** Removes the items the one-argument predicate answers true for; whether any went. */
    public static boolean removeAll(Iterable items, Object predicate) {
        boolean removed = false;
        Iterator it = items.iterator();
        while (it.hasNext()) {
            if (Boolean.TRUE.equals(ye.j_2.call(predicate, it.next()))) {
                it.remove();
                removed = true;
            }
        }
        return removed;
    }
}

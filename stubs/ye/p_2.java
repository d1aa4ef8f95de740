// Stand-in for the Kotlin runtime's in-place collection filters (removeAll, filterInPlace), written from its callers here.
package ye;

import java.util.Iterator;
import java.util.List;

public class p_2 {
    /** Removes the elements for which predicate gives removeWhen; true when any was removed. */
    public static boolean M(Iterable items, of.l_2 predicate, boolean removeWhen) {
        boolean removed = false;
        for (Iterator it = items.iterator(); it.hasNext(); ) {
            if (Boolean.valueOf(removeWhen).equals(predicate.c(it.next()))) {
                it.remove();
                removed = true;
            }
        }
        return removed;
    }

    /** Removes the list's elements matching predicate; true when any was removed. */
    public static boolean N(List list, of.l_2 predicate) {
        return M(list, predicate, true);
    }
}

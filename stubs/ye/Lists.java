// Stand-in for the Kotlin runtime's list helpers (listOf, first), written from its callers here.
package ye;

import java.util.List;
import java.util.NoSuchElementException;

public final class Lists {
    private Lists() {
    }

    public static List asList(Object[] elements) {
        return k_2.E(elements);
    }

    /** The first element; fails on an empty list. */
    public static Object first(List list) {
        if (list.isEmpty()) {
            throw new NoSuchElementException("List is empty.");
        }
        return list.get(0);
    }
}

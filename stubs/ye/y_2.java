// Stand-in for the Kotlin runtime's set helpers (plus), written from its callers here.
package ye;

import java.util.LinkedHashSet;
import java.util.Set;

public class y_2 {
    /** A new set of the set's elements, then the others'. */
    public static LinkedHashSet H(Set set, Iterable others) {
        LinkedHashSet result = new LinkedHashSet(set);
        for (Object other : others) {
            result.add(other);
        }
        return result;
    }

    /** A new set of the set's elements and {@code element}. */
    public static LinkedHashSet I(Set set, Object element) {
        LinkedHashSet result = new LinkedHashSet(set);
        result.add(element);
        return result;
    }
}

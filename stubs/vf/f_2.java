// Stand-in for the Kotlin runtime's sequence helpers (asSequence, toList, toSet), written from its callers here.
package vf;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class f_2 {
    /** A sequence over the iterator, which may be iterated once. */
    public static kotlin.sequences.Sequence u(Iterator iterator) {
        return new a_2(iterator);
    }

    /** A new list of the sequence's items. */
    public static List v(kotlin.sequences.Sequence sequence) {
        // Always a new mutable ArrayList, whereas Kotlin's toList gives read-only lists for empty
        // or one-item sequences.
        ArrayList result = new ArrayList();
        for (Iterator it = sequence.iterator(); it.hasNext();) {
            result.add(it.next());
        }
        return result;
    }

    /** A set of the sequence's items, in their order. */
    public static Set w(kotlin.sequences.Sequence sequence) {
        LinkedHashSet result = new LinkedHashSet();
        for (Iterator it = sequence.iterator(); it.hasNext();) {
            result.add(it.next());
        }
        return result;
    }
}

// Stand-in for AndroidX collection's ArraySet, written from its callers here.
package collect;

import java.util.LinkedHashSet;

/**
 * Keeps insertion order, unlike AndroidX ArraySet, which orders by hash.
 */
public class SmallSet<E> extends LinkedHashSet<E> {

    public SmallSet(int capacity) {
        super(Math.max(capacity, 1));
    }
}

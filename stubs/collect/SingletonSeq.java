// Stand-in for Guava's SingletonImmutableSet, written from its callers here.
package collect;

import java.util.Collections;
import java.util.Iterator;
import java.util.Objects;

/** An immutable set of exactly one element. */
public final class SingletonSeq extends ShareTarget {
    public final Object element;

    public SingletonSeq(Object element) {
        this.element = Objects.requireNonNull(element);
    }

    @Override
    public Iterator<Object> iterator() {
        return Collections.singleton(element).iterator();
    }

    @Override
    public int size() {
        return 1;
    }
}

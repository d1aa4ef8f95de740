// Stand-in for Guava's ImmutableList, written from its callers here.
package za;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/** A read-only list holding a copy of the items it was made from. */
public class l0_2<E> extends AbstractList<E> {
    private final List<E> items;

    public l0_2(Collection<? extends E> items) {
        // Null items are copied as given, while Guava's ImmutableList throws NullPointerException
        // on a null element.
        this.items = new ArrayList<>(items);
    }

    /** A read-only copy of {@code items} (ImmutableList.copyOf). */
    public static <E> l0_2<E> l(Collection<? extends E> items) {
        return items instanceof l0_2 ? (l0_2<E>) items : new l0_2<>(items);
    }

    @Override
    @SuppressWarnings("unchecked")
    public a_2<E> listIterator(int index) {
        return (a_2<E>) (a_2) new immutable.AppLifecycle(items.toArray(), items.size(), index);
    }

    @Override
    public E get(int index) {
        return items.get(index);
    }

    @Override
    public int size() {
        return items.size();
    }
}

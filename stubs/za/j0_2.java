// Stand-in for Guava's ImmutableList.Builder, written from its callers here.
package za;

import java.util.ArrayList;

/** Collects items; {@link #g()} builds the read-only list. */
public class j0_2<E> {
    private final ArrayList<E> items = new ArrayList<>();

    /** Adds one item. */
    public j0_2<E> a(E item) {
        // Null is accepted here, while Guava's builder throws NullPointerException on a null
        // element.
        items.add(item);
        return this;
    }

    /** Adds all the items (addAll). */
    public j0_2<E> d(Iterable<? extends E> more) {
        for (E item : more) {
            items.add(item);
        }
        return this;
    }

    /** The list of the items added so far (build). */
    public f1_2<E> g() {
        return new f1_2<>(items);
    }
}

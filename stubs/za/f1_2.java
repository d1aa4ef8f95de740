// Stand-in for Guava's RegularImmutableList, written from its callers here.
package za;

import java.util.Collection;

/** The list a {@link j0_2} builder builds. */
public class f1_2<E> extends l0_2<E> {
    public f1_2(Collection<? extends E> items) {
        super(items);
    }
}

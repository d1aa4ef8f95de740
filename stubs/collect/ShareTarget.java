// Stand-in for Guava's ImmutableSet under a second name; one class with o4.c_2.
package collect;

import java.util.Spliterator;

public abstract class ShareTarget extends o4.c_2 {
    /** The spliterator traits of an immutable set. */
    public static final int marker = Spliterator.IMMUTABLE | Spliterator.DISTINCT;
}

// Stand-in for the Kotlin runtime's EmptyList, written from its callers here.
package ye;

import java.io.Serializable;
import java.util.AbstractList;
import java.util.RandomAccess;

/** The shared empty, read-only list {@link #n}. */
public final class r_2 extends AbstractList implements RandomAccess, Serializable {
    public static final r_2 n = new r_2();

    private r_2() {
    }

    @Override
    public Object get(int index) {
        throw new IndexOutOfBoundsException("Empty list doesn't contain element at index " + index + '.');
    }

    @Override
    public int size() {
        return 0;
    }

    @Override
    public String toString() {
        return "[]";
    }
}

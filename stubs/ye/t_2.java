// Stand-in for the Kotlin runtime's EmptySet, written from its callers here.
package ye;

import java.io.Serializable;
import java.util.AbstractSet;
import java.util.Collections;
import java.util.Iterator;

/** The shared empty, read-only set {@link #n}. */
public final class t_2 extends AbstractSet implements Serializable {
    public static final t_2 n = new t_2();

    private t_2() {
    }

    @Override
    public Iterator iterator() {
        return Collections.emptyIterator();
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

// Stand-in for the Kotlin runtime's empty set, written from its callers here.
package collections;

import java.io.Serializable;
import java.util.AbstractSet;
import java.util.Collections;
import java.util.Iterator;

@SuppressWarnings("rawtypes")
public class EmptySet extends AbstractSet implements Serializable {
    /**
     * There is no readResolve, so deserializing gives a new object, unlike Kotlin's EmptySet.
     */
    public static final EmptySet INSTANCE = new EmptySet();

    protected EmptySet() {
    }

    @Override
    public Iterator iterator() {
        return Collections.emptyIterator();
    }

    @Override
    public int size() {
        return 0;
    }
}

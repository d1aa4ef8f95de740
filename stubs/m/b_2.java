// Stand-in for AndroidX's SafeIterableMap iterator, written from its callers here.
package m;

import java.util.Iterator;

/** Iterator over map entries that hands on to the wrapped iterator. */
public class b_2 implements Iterator<Object> {
    /**
     * Changing the map mid-iteration is left to the wrapped iterator. AndroidX's SafeIterableMap
     * iterators keep going when entries are removed.
     */
    public final Iterator<?> source;

    public b_2(Iterator<?> source) {
        this.source = source;
    }

    @Override
    public boolean hasNext() {
        return source.hasNext();
    }

    @Override
    public Object next() {
        return source.next();
    }
}

// Stand-in for the Kotlin runtime's sequence over an iterator (iterable once), written from its callers here.
package sequences;

import java.util.Iterator;

/** The values of an iterator as an iterable that may be walked once. */
public class KeyList<T> implements Iterable<T> {
    private Iterator<T> source;

    public KeyList(Iterator<T> source) {
        this.source = source;
    }

    @Override
    public synchronized Iterator<T> iterator() {
        Iterator<T> it = source;
        if (it == null) throw new IllegalStateException("This sequence can be consumed only once.");
        source = null;
        return it;
    }
}

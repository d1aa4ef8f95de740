// Stand-in for Kotlin's SetBuilder, written from its callers here.
package ze;

import java.util.AbstractSet;
import java.util.Iterator;
import java.util.LinkedHashSet;

/** Insertion-ordered set backed by n; b() makes it read-only. */
public class i extends AbstractSet<Object> {
    public final LinkedHashSet<Object> n = new LinkedHashSet<>();
    public boolean readOnly;

    @Override
    public boolean add(Object e) {
        if (readOnly) {
            throw new UnsupportedOperationException();
        }
        return n.add(e);
    }

    @Override
    public Iterator<Object> iterator() {
        // Removal through this iterator, and so remove and removeAll, still changes a sealed set,
        // unlike Kotlin's SetBuilder.
        return n.iterator();
    }

    @Override
    public int size() {
        return n.size();
    }

    /** Seals the set and returns it. */
    public i b() {
        readOnly = true;
        return this;
    }
}

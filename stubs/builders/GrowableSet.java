// Stand-in for the Kotlin runtime's SetBuilder, written from its callers here.
package builders;

import java.util.LinkedHashSet;

/** Insertion-ordered set that build() seals read-only. */
public class GrowableSet extends LinkedHashSet<Object> {
    public boolean readOnly;

    public GrowableSet() {
    }

    public GrowableSet(int capacity) {
        super(Math.max(capacity, 0));
    }

    @Override
    public boolean add(Object e) {
        if (readOnly) {
            throw new UnsupportedOperationException();
        }
        return super.add(e);
    }

    @Override
    public boolean remove(Object e) {
        if (readOnly) {
            throw new UnsupportedOperationException();
        }
        return super.remove(e);
    }

    /** Seals the set and returns it. */
    public GrowableSet build() {
        // clear() and iterator removal still work after build() here; Kotlin's SetBuilder throws.
        readOnly = true;
        return this;
    }
}

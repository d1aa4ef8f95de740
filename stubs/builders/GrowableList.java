// Stand-in for the Kotlin runtime's ListBuilder, written from its callers here.
package builders;

import java.util.ArrayList;

/** Mutable list that build() seals read-only. */
public class GrowableList extends ArrayList<Object> {
    public boolean readOnly;

    public GrowableList() {
    }

    public GrowableList(int capacity) {
        super(capacity);
    }

    /** Iterators of this list are the Kotlin runtime's list-builder iterators. */
    @Override
    public java.util.ListIterator<Object> listIterator(int index) {
        return new ze.a_2(super.listIterator(index));
    }

    @Override
    public boolean add(Object e) {
        check();
        return super.add(e);
    }

    @Override
    public void add(int index, Object e) {
        check();
        super.add(index, e);
    }

    @Override
    public Object set(int index, Object e) {
        check();
        return super.set(index, e);
    }

    @Override
    public Object remove(int index) {
        check();
        return super.remove(index);
    }

    /** Seals the list and returns it. */
    public GrowableList build() {
        // Only add, set and remove by index check readOnly, so addAll and clear still work after
        // build(), unlike Kotlin's ListBuilder.
        readOnly = true;
        return this;
    }

    private void check() {
        if (readOnly) {
            throw new UnsupportedOperationException();
        }
    }
}

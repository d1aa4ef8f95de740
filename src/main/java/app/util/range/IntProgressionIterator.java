/*
 * Steps through an arithmetic progression from first toward last by step, returning boxed values
 * from next and primitive ones from nextInt. pending records whether a value remains, and the walk
 * ends only when nextValue equals end exactly. last must therefore be first plus a whole number of
 * steps.
 */
package app.util.range;

import java.util.Iterator;

import analytics.Analytics;
import markers.ReadOnlyMarker;

public final class IntProgressionIterator implements Iterator, ReadOnlyMarker {
    public final int end;
    public boolean pending;
    public int nextValue;
    public final int step;

    public IntProgressionIterator(int first, int last, int step) {
        this.step = step;
        this.end = last;
        boolean hasElements = false;
        // A positive step needs first <= last, and any other step needs first >= last. With (5, 1,
        // 1) nothing is pending, nextValue starts at 1, and the first nextInt call reaches
        // Analytics.throwNoSuchElement.
        if (step > 0 ? first <= last : first >= last) {
            hasElements = true;
        }
        this.pending = hasElements;
        this.nextValue = hasElements ? first : last;
    }

    @Override
    public final boolean hasNext() {
        return this.pending;
    }

    @Override
    public final Object next() {
        return Integer.valueOf(nextInt());
    }

    public final int nextInt() {
        int current = this.nextValue;
        // For (1, 5, 2), successive calls return 1, 3 and then 5, and returning 5 clears pending.
        if (current != this.end) {
            this.nextValue = this.step + current;
        } else {
            if (!this.pending) {
                Analytics.throwNoSuchElement();
                return 0;
            }
            this.pending = false;
        }
        return current;
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}

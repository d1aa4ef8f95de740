/*
 * Iterable range of ints with a non-zero step; iteration is left to IntProgressionIterator.
 */
package app.util.range;

import java.util.Iterator;

/** The ints first, first+step, ... up to last. */
public class IntProgression implements Iterable<Integer> {
    public final int first;
    public final int last;
    public final int step;

    public IntProgression(int first, int last, int step) {
        if (step == 0) throw new IllegalArgumentException("Step must be non-zero.");
        this.first = first;
        this.last = last;
        this.step = step;
    }

    public boolean isEmpty() {
        // Empty when the step points away from last: (5, 1, 1) is empty and (5, 1, -1) is not.
        // When first equals last, the range is never empty.
        return step > 0 ? first > last : first < last;
    }

    @Override
    public Iterator iterator() {
        return new IntProgressionIterator(first, last, step);
    }
}

// Stand-in for the Kotlin runtime's IntRange iterator, written from its callers here.
package ranges;

import java.util.Iterator;
import java.util.NoSuchElementException;

/** Walks first..last; hasMore and pending both tell whether a value is left. */
public class IndexRangeIterator implements Iterator<Integer> {
    public final int last;
    public boolean hasMore;
    public boolean pending;
    public int next;

    public IndexRangeIterator(int first, int last) {
        this.last = last;
        this.hasMore = first <= last;
        this.pending = hasMore;
        this.next = hasMore ? first : last;
    }

    @Override
    public boolean hasNext() {
        return hasMore;
    }

    public int nextInt() {
        int value = next;
        if (value == last) {
            if (!hasMore) throw new NoSuchElementException();
            hasMore = false;
        } else {
            next++;
        }
        pending = hasMore;
        return value;
    }

    @Override
    public Integer next() {
        return nextInt();
    }
}

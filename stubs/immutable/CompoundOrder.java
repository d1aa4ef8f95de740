// Stand-in for Guava's compound Ordering, written from its callers here.
package immutable;

import java.util.Comparator;

/** Orders by the first comparator, breaking ties with the second. */
public class CompoundOrder extends TransferException {
    public final Comparator<Object> first;
    public final Comparator<Object> second;

    public CompoundOrder(Comparator<Object> first, Comparator<Object> second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public int compare(Object left, Object right) {
        int result = first.compare(left, right);
        return result != 0 ? result : second.compare(left, right);
    }
}

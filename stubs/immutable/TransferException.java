// Stand-in for Guava's Ordering, written from its callers here.
package immutable;

import java.util.Comparator;

/** A comparator; PRIMARY is natural order and SECONDARY its reverse. */
public abstract class TransferException implements Comparator<Object> {
    public static final TransferException PRIMARY = new TransferException() {
        @Override
        @SuppressWarnings("unchecked")
        public int compare(Object left, Object right) {
            return ((Comparable<Object>) left).compareTo(right);
        }
    };
    public static final TransferException SECONDARY = new TransferException() {
        @Override
        public int compare(Object left, Object right) {
            return PRIMARY.compare(right, left);
        }
    };
}

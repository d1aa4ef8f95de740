// Stand-in for Guava's ImmutableList, written from its callers here.
package immutable;

import java.util.AbstractList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;

/** A list that cannot change after it is built. */
public abstract class ShareSessionKey extends AbstractList<Object> {
    public static final AppLifecycle EMPTY_ITERATOR = new AppLifecycle(new Object[0], 0, 0);

    public static ListBuilder builder() {
        return new ListBuilder();
    }

    /** The values sorted by order, as an immutable list; the sort is stable. */
    public static MessengerUploadTask sortedCopy(Comparator<Object> order, Collection<?> values) {
        Object[] items = values.toArray();
        for (Object item : items) {
            if (item == null) {
                throw new NullPointerException("null element");
            }
        }
        Arrays.sort(items, order);
        return items.length == 0 ? MessengerUploadTask.EMPTY : new MessengerUploadTask(items, items.length);
    }
}

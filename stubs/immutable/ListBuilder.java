// Stand-in for Guava's ImmutableList.Builder, written from its callers here.
package immutable;

import java.util.Arrays;

/** Collects items for an immutable list; adding a collection adds each of its items. */
public class ListBuilder {
    public Object[] items = new Object[4];
    public int size;

    public ListBuilder add(Object item) {
        if (item == null) {
            throw new NullPointerException("null element");
        }
        if (size == items.length) {
            items = Arrays.copyOf(items, size * 2);
        }
        items[size++] = item;
        return this;
    }

    public ListBuilder add(Iterable<?> values) {
        for (Object value : values) {
            add((Object) value);
        }
        return this;
    }

    public MessengerUploadTask build() {
        return size == 0 ? MessengerUploadTask.EMPTY : new MessengerUploadTask(Arrays.copyOf(items, size), size);
    }
}

// Stand-in for Guava's RegularImmutableList, written from its callers here.
package immutable;

import java.util.ListIterator;

/** An immutable list over the first size items of an array. */
public class MessengerUploadTask extends ShareSessionKey {
    public static final MessengerUploadTask EMPTY = new MessengerUploadTask(new Object[0], 0);
    public final Object[] items;
    public final int size;

    public MessengerUploadTask(Object[] items, int size) {
        this.items = items;
        this.size = size;
    }

    @Override
    public Object get(int index) {
        if (index < 0 || index >= size) {
            throw new IndexOutOfBoundsException("index " + index + ", size " + size);
        }
        return items[index];
    }

    @Override
    public int size() {
        return size;
    }

    @Override
    public ListIterator<Object> listIterator(int index) {
        return new AppLifecycle(items, size, index);
    }
}

// Stand-in for Guava's UnmodifiableListIterator, written from its callers here.
package immutable;

/** A list iterator over an array slice that cannot change the list. */
public class AppLifecycle implements za.a_2<Object> {
    public final Object[] items;
    public final int size;
    public int position;

    public AppLifecycle(Object[] items, int size, int position) {
        this.items = items;
        this.size = size;
        // The start position is not checked here, unlike Guava, which rejects one outside 0..size
        // with IndexOutOfBoundsException.
        this.position = position;
    }

    @Override
    public boolean hasNext() {
        return position < size;
    }

    @Override
    public Object next() {
        if (!hasNext()) {
            throw new java.util.NoSuchElementException();
        }
        return items[position++];
    }

    @Override
    public boolean hasPrevious() {
        return position > 0;
    }

    @Override
    public Object previous() {
        if (!hasPrevious()) {
            throw new java.util.NoSuchElementException();
        }
        return items[--position];
    }

    @Override
    public int nextIndex() {
        return position;
    }

    @Override
    public int previousIndex() {
        return position - 1;
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException();
    }

    @Override
    public void set(Object value) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void add(Object value) {
        throw new UnsupportedOperationException();
    }
}

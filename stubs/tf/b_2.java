// Stand-in for the Kotlin runtime's IntProgressionIterator, written from its callers here.
package tf;

import java.util.Iterator;
import java.util.NoSuchElementException;

/** Steps from a first to a last integer; {@code p} says whether a next one remains. */
public final class b_2 implements Iterator<Integer> {
    public final int n;
    public final int o;
    public boolean p;
    public int q;

    public b_2(int first, int last, int step) {
        this.n = step;
        this.o = last;
        this.p = step > 0 ? first <= last : first >= last;
        this.q = p ? first : last;
    }

    @Override
    public boolean hasNext() {
        return p;
    }

    public int nextInt() {
        int value = q;
        if (value == o) {
            if (!p) {
                throw new NoSuchElementException();
            }
            p = false;
        } else {
            q += n;
        }
        return value;
    }

    @Override
    public Integer next() {
        return nextInt();
    }
}

// Stand-in for the Kotlin runtime's IntRange, written from its callers here.
package tf;

import java.util.Iterator;

/** The integers from {@code n} to {@code o}, both included; empty when o < n. */
public class a_2 implements Iterable<Integer> {
    public final int n;
    public final int o;

    public a_2(int first, int last) {
        this.n = first;
        this.o = last;
    }

    public boolean isEmpty() {
        return n > o;
    }

    @Override
    public Iterator<Integer> iterator() {
        return new b_2(n, o, 1);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof a_2 && (isEmpty() && ((a_2) other).isEmpty() || n == ((a_2) other).n && o == ((a_2) other).o);
    }

    @Override
    public int hashCode() {
        return isEmpty() ? -1 : 31 * n + o;
    }

    @Override
    public String toString() {
        return n + ".." + o;
    }
}

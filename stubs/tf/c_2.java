// Stand-in for the Kotlin runtime's IntRange built with an explicit step, written from its callers here.
package tf;

import java.util.Iterator;

/** The integers from {@code n} to {@code o}, both included, stepping by {@code p}. */
public class c_2 extends a_2 {
    public final int p;

    public c_2(int first, int last, int step) {
        super(first, last);
        if (step == 0) {
            throw new IllegalArgumentException("Step must be non-zero.");
        }
        this.p = step;
    }

    /** Whether {@code value} lies between the bounds, both included. */
    public boolean b(int value) {
        return n <= value && value <= o;
    }

    @Override
    public Iterator<Integer> iterator() {
        return new b_2(n, o, p);
    }
}

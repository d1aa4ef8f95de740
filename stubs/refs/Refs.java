// Stand-in for kotlinx atomicfu's atomic() factory, written from its callers here.
package refs;

import atomics.AtomicState;

public class Refs {
    /** A new atomic reference holding value. */
    public static AtomicState create(Object value) {
        return new AtomicState(value);
    }
}

// Stand-in for kotlinx atomicfu's AtomicInt, written from its callers here.
package xf;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

/** An int changed atomically through {@link #b}. */
public final class b_2 {
    public static final AtomicIntegerFieldUpdater<b_2> b = AtomicIntegerFieldUpdater.newUpdater(b_2.class, "a");
    public volatile int a;

    public b_2(int initial) {
        this.a = initial;
    }
}

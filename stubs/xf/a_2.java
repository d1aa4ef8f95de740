// Stand-in for kotlinx atomicfu's AtomicBoolean, written from its callers here.
package xf;

import java.util.concurrent.atomic.AtomicBoolean;

/** A boolean flag changed atomically. */
public final class a_2 {
    public final AtomicBoolean value;

    public a_2(boolean initial) {
        this.value = new AtomicBoolean(initial);
    }

    /** Sets the flag if it was clear; true only for the call that set it. */
    public boolean a() {
        return value.compareAndSet(false, true);
    }

    /** The flag's current value. */
    public boolean b() {
        return value.get();
    }
}

// Stand-in for kotlinx atomicfu's AtomicRef, written from its callers here.
package atomics;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

/** A value changed atomically through updater. */
public class AtomicState {
    public static final AtomicReferenceFieldUpdater<AtomicState, Object> updater =
            AtomicReferenceFieldUpdater.newUpdater(AtomicState.class, Object.class, "value");
    public volatile Object value;

    public AtomicState(Object value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return String.valueOf(value);
    }
}

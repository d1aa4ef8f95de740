/*
 * Releases one slot of a shared counter exactly once. close decrements counter.number under the
 * counter.primary monitor and calls notifyAll, so threads waiting on that monitor wake to see the
 * new count.
 */
package app.transfer;

import app.camera.MultiRoleHolder;

import java.util.concurrent.atomic.AtomicBoolean;

public final class CounterRelease implements AutoCloseable {
    public final AtomicBoolean closed;
    public final MultiRoleHolder counter;

    public CounterRelease(AtomicBoolean atomicBoolean,
                          MultiRoleHolder counter) {
        this.closed = atomicBoolean;
        this.counter = counter;
    }

    public final void close() {
        AtomicBoolean atomicBoolean = closed;
        MultiRoleHolder counter = this.counter;
        // compareAndSet lets only the first close decrement; any later or concurrent close is a
        // no-op.
        if (atomicBoolean.compareAndSet(false,
            true
        )) {
            synchronized (counter.primary) {

                counter.number--;
                counter.primary.notifyAll();
            }
        }

    }
}

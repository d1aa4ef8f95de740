/*
 * Immutable holder grouping an AtomicReference for a result, a CountDownLatch and an integer
 * index; it has no behavior of its own.
 */
package app.transfer;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicReference;

public final class LatchedResult {
    public final int index;
    public final AtomicReference result;
    public final CountDownLatch latch;

    public LatchedResult(AtomicReference result, CountDownLatch latch, int index) {
        this.index = index;
        this.result = result;
        this.latch = latch;
    }
}

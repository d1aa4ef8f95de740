/*
 * One-shot hand-off between a callback and a waiting worker: the first complete wins and opens the
 * latch, and await blocks until then or until the timeout.
 */
package app.work;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** Holds the single result of a worker's asynchronous step and lets the worker wait for it. */
public class ResultCallback {
    private final CountDownLatch done = new CountDownLatch(1);
    public volatile Object value;

    /** Stores value if no result was stored yet; returns whether it was stored. */
    public final synchronized boolean complete(Object value) {
        // Later calls return false and leave the first value in place; synchronization keeps two
        // concurrent completers from both storing.
        if (done.getCount() == 0) {
            return false;
        }
        this.value = value;
        done.countDown();
        return true;
    }

    /** Waits up to timeout for the result; returns it, or null when none came in time. */
    public final Object await(long timeout, TimeUnit unit) throws InterruptedException {
        // A stored null reads the same as a timeout.
        return done.await(timeout, unit) ? value : null;
    }
}

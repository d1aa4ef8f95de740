/*
 * Bridges a compression listener to a waiting thread. Each callback writes a result map into the
 * shared AtomicReference and then counts down the latch, so the waiter must read resultRef only
 * after the latch opens. Setting the reference before the countdown makes the value visible to the
 * waiter once await returns.
 */
package app.transfer;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicReference;

/** Stores a compression's outcome in resultRef ("compressed", or "failed" with a message) and releases the waiter. */
public final class TransformListener implements b6.t1_2.Listener {
    public final AtomicReference resultRef;
    public final CountDownLatch latch;
    public final int kind;

    public TransformListener(AtomicReference resultRef, CountDownLatch latch, int kind) {
        this.resultRef = resultRef;
        this.latch = latch;
        this.kind = kind;
    }

    @Override
    public void onCompleted(Object item, String outputPath) {
        // singletonMap gives an immutable one-entry map, while the failure path builds a mutable
        // LinkedHashMap.
        resultRef.set(java.util.Collections.singletonMap("status", "compressed"));
        latch.countDown();
    }

    @Override
    public void onError(Object item, String outputPath, Exception error) {
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("status", "failed");
        String message = error.getMessage();
        // An exception without a message is reported by its simple class name; an IOException with
        // no message gives "IOException".
        result.put("message", message == null ? error.getClass().getSimpleName() : message);
        resultRef.set(result);
        latch.countDown();
    }
}

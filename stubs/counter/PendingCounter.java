// Stand-in for a countdown that completes when its pending count reaches zero, written from its callers here.
package counter;

import java.util.concurrent.CompletableFuture;

public class PendingCounter {
    public final Object lock = new Object();
    public boolean cancelled;
    public long remaining;
    public Throwable failure;
    public final CompletableFuture<Object> done = new CompletableFuture<>();

    public PendingCounter(long remaining) {
        this.remaining = remaining;
    }

    public void complete() {
        done.complete(null);
    }
}

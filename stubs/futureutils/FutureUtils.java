// Stand-in for Guava's Futures.immediateFuture, written from its callers here.
package futureutils;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executor;

public final class FutureUtils {
    private FutureUtils() {
    }

    /** A future already done with value. */
    public static futures.PendingResult immediate(Object value) {
        Immediate future = new Immediate();
        future.complete(value);
        return future;
    }

    private static final class Immediate extends CompletableFuture<Object> implements futures.PendingResult {
        @Override
        public void addListener(Runnable listener, Executor executor) {
            executor.execute(listener);
        }
    }
}

// Stand-in for Guava's ListenableFuture, written from its callers here.
package db;

import java.util.concurrent.Executor;
import java.util.concurrent.Future;

/** A future that runs listeners once it is done. */
public interface v_2 extends Future<Object> {

    /** Runs {@code listener} on {@code executor} when the future is done (at once if it already is). */
    void addListener(Runnable listener, Executor executor);
}

// Stand-in for CameraX's ListFuture (Futures.allAsList / successfulAsList), written from its callers here.
package camera.futures;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The results of all the futures, in order, once every one is done. With allMustSucceed a failure
 * fails the whole list; without it a failed future gives null.
 */
public class FutureList extends CompletableFuture<Object> implements db.v_2 {
    public FutureList(ArrayList<db.v_2> futures, boolean allMustSucceed, Executor executor) {
        AtomicInteger left = new AtomicInteger(futures.size());
        if (futures.isEmpty()) {
            complete(new ArrayList<>());
        }
        for (db.v_2 future : futures) {
            future.addListener(() -> {
                // With allMustSucceed a failure still waits here for every future to finish,
                // unlike CameraX's ListFuture, which fails the list as soon as one fails.
                if (left.decrementAndGet() > 0) {
                    return;
                }
                List<Object> results = new ArrayList<>();
                for (db.v_2 done : futures) {
                    try {
                        results.add(com.bumptech.glide.c_2.c(done));
                    } catch (RuntimeException | Error failure) {
                        if (allMustSucceed) {
                            completeExceptionally(failure);
                            return;
                        }
                        results.add(null);
                    }
                }
                complete(results);
            }, executor);
        }
    }

    @Override
    public void addListener(Runnable listener, Executor executor) {
        whenCompleteAsync((value, failure) -> listener.run(), executor);
    }
}

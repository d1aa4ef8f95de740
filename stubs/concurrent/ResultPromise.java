// Stand-in for kotlinx-coroutines' CompletableDeferred, completed by a camera operation, written from its callers here.
package concurrent;

import java.util.concurrent.CompletableFuture;

public class ResultPromise<T> extends CompletableFuture<T> {
    public boolean fail(Throwable error) {
        return completeExceptionally(error);
    }
}

// Stand-in for CameraX's Futures helpers, written from its callers here.
package app.futures;

public final class FutureUtils {
    /** A future already completed with null. */
    public static final app.concurrent.ListenableFuture NULL_FUTURE = completed(null);

    private FutureUtils() {
    }

    private static futures.ResultFuture completed(Object value) {
        futures.ResultFuture future = new futures.ResultFuture(null);
        future.complete(value);
        return future;
    }
}

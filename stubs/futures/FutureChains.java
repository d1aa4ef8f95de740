// Stand-in for CameraX's Futures helpers, written from its callers here.
package futures;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.function.Function;

public final class FutureChains {
    private FutureChains() {
    }

    /** Once input is done, applies step to its value and follows the future step gives. */
    public static ResultFuture transformAsync(db.v_2 input, Function<Object, Object> step, Executor executor) {
        // Cancelling this returned future does not cancel input, unlike Guava's transformAsync,
        // which passes cancellation on to the input.
        ResultFuture output = new ResultFuture(null);
        input.addListener(() -> {
            try {
                db.v_2 next = (db.v_2) step.apply(input.get());
                next.addListener(() -> copy(next, output), Runnable::run);
            } catch (Throwable e) {
                output.fail(e instanceof ExecutionException ? e.getCause() : e);
            }
        }, executor);
        return output;
    }

    /** Tells the callback the future's value, or its failure, once it is done. */
    public static void addCallback(db.v_2 future, FutureCallback callback, Executor executor) {
        future.addListener(() -> {
            Object value;
            try {
                value = future.get();
            } catch (ExecutionException e) {
                callback.onFailure(e.getCause());
                return;
            } catch (Throwable e) {
                callback.onFailure(e);
                return;
            }
            callback.onSuccess(value);
        }, executor);
    }

    private static void copy(db.v_2 from, ResultFuture to) {
        try {
            to.complete(from.get());
        } catch (ExecutionException e) {
            to.fail(e.getCause());
        } catch (Throwable e) {
            to.fail(e);
        }
    }

    /** Hears a future's outcome. */
    public interface FutureCallback {
        void onSuccess(Object value);

        void onFailure(Throwable error);
    }
}

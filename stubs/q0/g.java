// Stand-in for CameraX's Futures utilities, written from their callers here.
package q0;

import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;

public final class g {
    private g() {
    }

    /** Calls back with the future's value or failure, on the executor, once it is done. */
    public static void a(db.v_2 future, c_2 callback, Executor executor) {
        future.addListener(() -> {
            Object value;
            try {
                value = future.get();
            } catch (ExecutionException e) {
                callback.f(e.getCause() != null ? e.getCause() : e);
                return;
            } catch (InterruptedException | RuntimeException e) {
                callback.f(e);
                return;
            }
            callback.a(value);
        }, executor);
    }

    /** A future with the input's outcome, whose cancelling leaves the input running. */
    public static db.v_2 e(db.v_2 future) {
        if (future.isDone()) {
            return future;
        }
        p1.o result = new p1.o();
        future.addListener(() -> {
            try {
                result.set(future.get());
            } catch (ExecutionException e) {
                result.setException(e.getCause() != null ? e.getCause() : e);
            } catch (CancellationException e) {
                result.cancel(false);
            } catch (InterruptedException | RuntimeException e) {
                result.setException(e);
            }
        }, Runnable::run);
        return result;
    }
}

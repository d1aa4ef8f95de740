// Stand-in for AndroidX concurrent's CallbackToFutureAdapter.Completer, written from its callers here (futures.ResultFutureBuilder is the same class under its readable name).
package p1;

import java.util.concurrent.Executor;

/** Completes the future it was made for: {@link #b} with a value, {@link #d} with a failure, {@link #c} by cancelling. */
public final class i extends futures.ResultFutureBuilder {
    /** A tag naming the work, for debugging. */
    public Object a;
    /** The future handed to the caller. */
    public l_2 b;
    /** Completed when the caller cancels the future. */
    public o c;

    /** Completes the future with {@code value}. */
    public boolean b(Object value) {
        l_2 future = b;
        boolean ok = future != null && future.o.set(value);
        if (ok) {
            finished();
        }
        return ok;
    }

    /** Cancels the future. */
    public boolean c() {
        l_2 future = b;
        boolean ok = future != null && future.o.cancel(true);
        if (ok) {
            finished();
        }
        return ok;
    }

    /** Completes the future with {@code error}. */
    public boolean d(Throwable error) {
        l_2 future = b;
        boolean ok = future != null && future.o.setException(error);
        if (ok) {
            finished();
        }
        return ok;
    }

    @Override
    public boolean set(Object value) {
        return b(value);
    }

    @Override
    public boolean setException(Throwable error) {
        return d(error);
    }

    @Override
    public boolean setCancelled() {
        return c();
    }

    /** Runs {@code listener} on {@code executor} if the caller cancels the future. */
    public void a(Runnable listener, Executor executor) {
        o cancellation = c;
        if (cancellation != null) {
            cancellation.addListener(listener, executor);
        }
    }

    private void finished() {
        a = null;
        b = null;
        c = null;
    }

    /** Called when the caller cancels: fires the cancellation listeners. */
    void cancelledByCaller() {
        a = null;
        b = null;
        o cancellation = c;
        if (cancellation != null) {
            cancellation.set(null);
        }
    }
}

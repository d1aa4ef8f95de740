// Stand-in for AndroidX concurrent's CallbackToFutureAdapter.SafeFuture, written from its callers here.
package p1;

import java.lang.ref.WeakReference;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

/** The future given to callers; only its completer can complete it, and cancelling it tells the completer. */
public final class l_2 implements db.v_2 {
    /** The future this one hands on to. */
    public final o o = new o();
    private final WeakReference<i> completerRef;

    public l_2(i completer) {
        this.completerRef = new WeakReference<>(completer);
    }

    /** Fails the future with {@code error}. */
    public boolean b(Throwable error) {
        return o.setException(error);
    }

    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
        i completer = completerRef.get();
        boolean cancelled = o.cancel(mayInterruptIfRunning);
        if (cancelled && completer != null) {
            completer.cancelledByCaller();
        }
        return cancelled;
    }

    @Override
    public void addListener(Runnable listener, Executor executor) {
        o.addListener(listener, executor);
    }

    @Override
    public boolean isCancelled() {
        return o.isCancelled();
    }

    @Override
    public boolean isDone() {
        return o.isDone();
    }

    @Override
    public Object get() {
        return o.get();
    }

    @Override
    public Object get(long timeout, TimeUnit unit) {
        return o.get(timeout, unit);
    }

    @Override
    public String toString() {
        i completer = completerRef.get();
        Object tag = completer == null ? null : completer.a;
        return "SafeFuture@" + Integer.toHexString(hashCode()) + "[tag=" + tag + ", done=" + isDone() + "]";
    }
}

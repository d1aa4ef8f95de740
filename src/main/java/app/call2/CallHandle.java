/*
 * A once-only wrapper: the first invoke or get runs the callback and returns its value, and every
 * later call returns null.
 */
package app.call2;

import callbacks.ValueSupplier;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The completion of a screen-capture request: runs its callback at most once, whether capture
 * starts, is replaced by a newer request or the session is released first.
 */
public final class CallHandle implements ValueSupplier {
    public final ValueSupplier callback;
    public final AtomicBoolean done = new AtomicBoolean(false);

    public CallHandle(ValueSupplier callback) {
        this.callback = callback;
    }

    @Override
    public Object invoke() {
        // The flag is set even when callback is null, so a null callback still uses up the single
        // run.
        if (done.compareAndSet(false, true) && callback != null) {
            return callback.invoke();
        }
        return null;
    }

    public final Object get() {
        return invoke();
    }
}

/*
 * Wraps a ValueSupplier in one of two behaviours, picked by constructor argument order. Mode 1
 * calls the source and always returns a Result that holds either the value or a Failure. Mode 0
 * returns the source's boolean, and when force is false it also requires that no call start is
 * pending.
 */
package app.transfer;

import callbacks.ValueSupplier;
import app.call2.CallProtocol;
import app.call2.CallStatusException;
import xe.Failure;
import xe.Result;

public final class RetryCall implements ValueSupplier {
    public final boolean force;
    public final ValueSupplier source;
    public final int mode;

    public RetryCall(boolean force, ValueSupplier source) {
        this.mode = 1;
        this.force = force;
        this.source = source;
    }

    public RetryCall(ValueSupplier source, boolean force) {
        this.mode = 0;
        this.source = source;
        this.force = force;
    }

    @Override
    public final Object invoke() {
        int mode = this.mode;
        if (mode != 0) {
            boolean force = this.force;
            ValueSupplier source = this.source;
            Object result;
            try {
                if (force) {
                    // 500000000 ns is half a second. With a 5 ms pause between tries, that allows
                    // roughly a hundred retries.
                    long deadline = System.nanoTime() + 500000000L;
                    while (true) {
                        try {
                            result = source.invoke();
                            break;
                        }
                        catch (Exception exception) {
                            // Only status 3 is retried, every 5 ms until the half-second deadline.
                            if (!(exception instanceof CallStatusException)
                                    || ((CallStatusException) exception).status != 3
                                    || System.nanoTime() >= deadline) {
                                throw exception;
                            }
                            Thread.sleep(5L);
                        }
                    }
                } else {
                    result = source.invoke();
                }
            }
            catch (Throwable throwable) {
                // This also captures an InterruptedException from the sleep, and any exception
                // that is not retried, as a Failure.
                result = new Failure(throwable);
            }
            return new Result(result);
        }
        // The source must yield a Boolean here. A false short-circuits before force or the pending
        // call are looked at.
        boolean allowed = (Boolean) this.source.invoke();
        if (!allowed) return false;
        if (this.force) return true;
        boolean pending;
        // pendingCallStart is read under CallProtocol.lock, so the check sees a consistent value.
        synchronized (CallProtocol.lock) {
            pending = CallProtocol.pendingCallStart != null;
        }
        return !pending;
    }
}

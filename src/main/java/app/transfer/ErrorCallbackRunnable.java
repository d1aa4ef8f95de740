/*
 * Defers an error report: run builds a TransferErrorReporter from callback, error and kind and
 * runs it immediately.
 */
package app.transfer;

import bridge.Callback;

/** Reports a failed transfer to the callback, as TransferErrorReporter does for kind. */
public final class ErrorCallbackRunnable implements Runnable {
    public final Callback callback;
    public final Throwable error;
    public final int kind;

    public ErrorCallbackRunnable(Callback callback, Throwable error, int kind) {
        this.callback = callback;
        this.error = error;
        this.kind = kind;
    }

    @Override
    public void run() {
        // callback is cast to channel.Callback here, so it must also be of that type or run throws
        // ClassCastException.
        new TransferErrorReporter((channel.Callback) callback, error, kind).run();
    }
}

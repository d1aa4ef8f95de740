/*
 * Runnable that delivers a prepared result to a channel callback when run, so a background worker
 * can post it to the UI thread's handler.
 */
package app.transfer;

import channel.Callback;

/** Answers the method call with the result map on the thread that runs it (the UI thread). */
public final class UiCallbackTask implements Runnable {
    public final Callback callback;
    public final Object result;
    public final int kind;

    public UiCallbackTask(Callback callback, Object result, int kind) {
        this.callback = callback;
        this.result = result;
        this.kind = kind;
    }

    @Override
    public void run() {
        callback.success(result);
    }
}

/*
 * Builds its ActionRunner at construction from client, payload, request and kind; each invoke runs
 * that same runner again and returns its result.
 */
package tasks;

import app.call.ActionRunner;
import callbacks.ValueSupplier;

/** A native request with a payload, run exclusively on the native call; one class with ActionRunner. */
public final class PayloadTask implements ValueSupplier {
    public final ActionRunner runner;

    public PayloadTask(Object client, byte[] payload, Object request, int kind) {
        this.runner = new ActionRunner(client, payload, request, kind);
    }

    @Override
    public Object invoke() {
        return ((ValueSupplier) runner).invoke();
    }
}

/*
 * Reads the interrupt flag without clearing it, so every later check also answers false once the
 * thread has been interrupted.
 */
package app.async;

import callbacks.ValueSupplier;
import kotlin.jvm.functions.Function0;

/** Kind 20 tells an upload checkpoint whether work may go on: not once the worker thread was interrupted. */
public final class Factory implements ValueSupplier, Function0<Object> {
    public final int kind;

    public Factory(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        return !Thread.currentThread().isInterrupted();
    }
}

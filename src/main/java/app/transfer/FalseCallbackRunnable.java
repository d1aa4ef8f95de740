/*
 * Runnable that, when run, passes Boolean.FALSE to the stored one-argument callback.
 */
package app.transfer;

import callbacks.UnaryFunction;

public final class FalseCallbackRunnable implements Runnable {
    public final UnaryFunction $callback;
    public final int kind;

    public FalseCallbackRunnable(int i, UnaryFunction unaryFunction) {
        this.kind = i;
        this.$callback = unaryFunction;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.kind;
        UnaryFunction unaryFunction = this.$callback;
        // Both branches do the same thing, so the kind value has no effect on the outcome.
        switch (i) {
            case 0:
                unaryFunction.invoke(Boolean.FALSE);
                break;
            default:
                unaryFunction.invoke(Boolean.FALSE);
                break;
        }
    }
}

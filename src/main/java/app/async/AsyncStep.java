package app.async;

import callbacks.UnaryFunction;

/**
 * Kind 26 is the step of a cloud upload run (TokenBinding.advance): it answers whether the run has
 * a step to take now. This build runs cloud part uploads only from their own part tasks, so the
 * run loop has none to take and ends; queued actions stay stored for the next run.
 */
public final class AsyncStep implements UnaryFunction {
    public final int kind;

    public AsyncStep(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object binding) {
        return Boolean.FALSE;
    }
}

/*
 * Runs its block through whichever block interface the block implements; results are discarded and
 * kind is not read while running.
 */
package tasks;

import callbacks.ValueSupplier;
import kotlin.jvm.functions.Function0;

/**
 * Runs a block handed to an executor or handler. The kinds differ only in where they were queued;
 * each runs its block once.
 */
public final class ExecuteTask implements Runnable {
    public final Object block;
    public final int kind;

    public ExecuteTask(Object block, int kind) {
        this.block = block;
        this.kind = kind;
    }

    @Override
    public void run() {
        Object target = block;
        // The checks run in this order, so a block that is both a ValueSupplier and a Function0
        // runs as a ValueSupplier; a block that is neither and not a Runnable throws
        // ClassCastException.
        if (target instanceof ValueSupplier) {
            ((ValueSupplier) target).invoke();
        } else if (target instanceof Function0) {
            ((Function0<?>) target).invoke();
        } else {
            ((Runnable) target).run();
        }
    }
}

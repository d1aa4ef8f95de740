/*
 * Wraps a supplier so that its outcome always comes back as a Result.
 */
package app.transfer;

import callbacks.ValueSupplier;
import core.Failure;
import core.Result;

/**
 * Runs an account operation's work and boxes what it returns in a Result; a thrown error becomes
 * a Failure value, so the caller always gets a Result.
 */
public final class AccountWorkTask implements ValueSupplier {
    public final boolean forced;
    public final ValueSupplier work;

    public AccountWorkTask(boolean forced, ValueSupplier work) {
        this.forced = forced;
        this.work = work;
    }

    @Override
    public Object invoke() {
        try {
            // A null work yields a Result holding null.
            return new Result(work != null ? work.invoke() : null);
        } catch (Throwable error) {
            // Catching Throwable turns Errors into Failure values too, so nothing thrown by work
            // escapes invoke.
            return new Result(new Failure(error));
        }
    }
}

/*
 * An immutable pair of a pending step and the continuation that is later invoked with it, as
 * AccountFollowUp does.
 */
package app.call2;

import callbacks.UnaryFunction;

/** The result of account work that needs a follow-up: the step and the continuation that takes it. */
public class AccountOutcome {
    public final AccountStep step;
    public final UnaryFunction continuation;

    public AccountOutcome(AccountStep step, UnaryFunction continuation) {
        this.step = step;
        this.continuation = continuation;
    }
}

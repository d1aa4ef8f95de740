/*
 * Runs deferred account work and feeds its outcome into CallRegistry.finishAccountWork. It passes
 * along the trace, forced flag, call, generation, reply and callbacks captured from the original
 * request, so the follow-up is applied like a first result.
 */
package app.call2;

import callbacks.UnaryFunction;
import callbacks.ValueSupplier;
import channel.CallRoute;
import core.Failure;

/**
 * Runs an account operation's follow-up step through its continuation, then applies the outcome
 * (a thrown error becomes a Failure) like any other account result.
 */
public final class AccountFollowUp implements ValueSupplier {
    public final AccountStep step;
    public final UnaryFunction continuation;
    public final CallTrace trace;
    public final boolean forced;
    public final CallSession call;
    public final long generation;
    public final CallRoute reply;
    public final UnaryFunction onResult;
    public final ValueSupplier done;
    public final UnaryFunction transform;

    public AccountFollowUp(AccountStep step, UnaryFunction continuation, CallTrace trace, boolean forced, CallSession call,
            long generation, CallRoute reply, UnaryFunction onResult, ValueSupplier done, UnaryFunction transform) {
        this.step = step;
        this.continuation = continuation;
        this.trace = trace;
        this.forced = forced;
        this.call = call;
        this.generation = generation;
        this.reply = reply;
        this.onResult = onResult;
        this.done = done;
        this.transform = transform;
    }

    @Override
    public Object invoke() {
        Object outcome;
        // Catching Throwable, not only Exception, means even an Error from the continuation
        // becomes a Failure, so finishAccountWork is reached on both paths.
        try {
            outcome = continuation.invoke(step);
        } catch (Throwable error) {
            outcome = new Failure(error);
        }
        // The same object, either a success value or a Failure, is both applied and returned. The
        // caller of invoke therefore sees exactly what finishAccountWork received.
        CallRegistry.finishAccountWork(trace, forced, call, generation, reply, onResult, done, transform, outcome);
        return outcome;
    }
}

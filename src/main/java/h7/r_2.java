/*
 * Turns a stored outcome into a result: a Result.Failure rethrows its original exception, and an
 * owner that is present but not open raises IllegalStateException.
 */
package h7;

import app.call2.InboundJob;
import app.ffi.FfiOwner;
import kotlin.jvm.functions.Function0;

/**
 * Kind 23 applies the outcome of a network job to its account: a failed job fails here as well,
 * a closed account handle fails as unavailable; otherwise the outcome is the result.
 */
public final class r_2 implements Function0<Object> {
    public final InboundJob job;
    public final Object outcome;
    public final FfiOwner owner;
    public final int kind;

    public r_2(InboundJob job, Object outcome, FfiOwner owner, int kind) {
        this.job = job;
        this.outcome = outcome;
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        if (outcome instanceof kotlin.Result.Failure) {
            // sneaky never returns; the leading throw only tells the compiler this path ends. T is
            // inferred as RuntimeException, so a checked exception passes without a throws clause.
            throw sneaky(((kotlin.Result.Failure) outcome).exception);
        }
        // A null owner skips the open check, and the outcome is returned unchanged.
        if (owner != null && !owner.isOpen()) {
            throw new IllegalStateException("Call account is closed");
        }
        return outcome;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneaky(Throwable error) throws T {
        throw (T) error;
    }
}

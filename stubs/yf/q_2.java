// Stand-in for kotlinx-coroutines' CompletableDeferred, handing on to kotlinx-coroutines; written from its callers here.
package yf;

/** A deferred completed by {@link #T(Object)}, or a view of a job that kotlinx started. */
public class q_2 implements d0_2 {
    public final kotlinx.coroutines.Job job;

    public q_2() {
        this(kotlinx.coroutines.CompletableDeferredKt.CompletableDeferred((kotlinx.coroutines.Job) null));
    }

    public q_2(kotlinx.coroutines.Job job) {
        this.job = job;
    }

    @Override
    public kotlinx.coroutines.Job a() {
        return job;
    }

    /** Completes with {@code value}; false if already complete. */
    public boolean T(Object value) {
        // A q_2 made around a job that is not a CompletableDeferred throws ClassCastException
        // here, while the real CompletableDeferred can always be completed.
        return ((kotlinx.coroutines.CompletableDeferred) job).complete(value);
    }

    /** Fails with {@code error}; false if already complete. */
    public boolean g0(Throwable error) {
        return ((kotlinx.coroutines.CompletableDeferred) job).completeExceptionally(error);
    }

    /** Cancels with {@code cause}. */
    public void z(java.util.concurrent.CancellationException cause) {
        job.cancel(cause);
    }

    @Override
    public String toString() {
        return job.toString();
    }
}

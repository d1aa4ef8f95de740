// Stand-in for the Job that kotlinx-coroutines' launch returns, written from its callers here.
package jobs;

import java.util.concurrent.CancellationException;
import kotlinx.coroutines.CompletableDeferred;
import kotlinx.coroutines.Job;

/** A launched coroutine; cancelling it cancels the kotlinx job. */
public final class ListenerJob implements Listener {
    public final Job job;

    public ListenerJob(Job job) {
        this.job = job;
    }

    @Override
    public void cancel(CancellationException cause) {
        job.cancel(cause);
    }

    /** Completes the job with {@code value} when it takes one; a launched job ends with its coroutine. */
    @Override
    @SuppressWarnings("unchecked")
    public void deliver(Object value) {
        if (job instanceof CompletableDeferred) {
            ((CompletableDeferred<Object>) job).complete(value);
        }
    }
}

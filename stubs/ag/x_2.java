// Stand-in for kotlinx-coroutines' ProducerCoroutine (the scope of produce and callbackFlow), handing on to kotlinx-coroutines.
package ag;

import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobKt;

/** A coroutine scope that sends into channel {@link #q}; the channel closes when the started block ends. */
public class x_2 implements yf.y_2 {
    public final CompletableJob job;
    public final CoroutineContext context;
    public final j_2 q;

    public x_2(CoroutineContext parent, j_2 channel) {
        this.job = JobKt.Job(parent.get(Job.Key));
        this.context = parent.plus(job);
        this.q = channel;
    }

    @Override
    public CoroutineContext g() {
        return context;
    }

    /** Sends without waiting (see {@link j_2#l}). */
    public Object l(Object element) {
        return q.l(element);
    }

    /** Starts {@code block} (a suspend function of the receiver) in this scope; its end closes the channel and ends this scope's job. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void i0(CoroutineStart start, Object receiver, Object block) {
        Job body = BuildersKt.launch(this, EmptyCoroutineContext.INSTANCE, start,
                (scope, cont) -> ((Function2) block).invoke(receiver, cont));
        body.invokeOnCompletion(cause -> {
            q.k(cause, false);
            if (cause == null) {
                job.complete();
            } else {
                job.completeExceptionally(cause);
            }
            return Unit.INSTANCE;
        });
    }
}

// Stand-in for kotlinx-coroutines' CoroutineScope() and runBlocking, written from its callers here.
package concurrent;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobKt;

public final class Coroutines {
    private Coroutines() {
    }

    /** A scope over context, with a job of its own when context has none. */
    public static scopes.ContextScope scope(CoroutineContext context) {
        return new scopes.ContextScope(context.get(Job.Key) != null ? context : context.plus(JobKt.Job(null)));
    }

    /** Runs block in a new coroutine and blocks this thread until it returns. */
    public static Object runBlocking(CoroutineContext context, Function2 block) {
        return blocking.Blocking.runBlocking(context, block);
    }
}

// Stand-in for kotlinx-coroutines' builders and job helpers (launch, async, withContext, delay, joinAll, awaitAll), handing on to kotlinx-coroutines.
package yf;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.AwaitKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Deferred;
import kotlinx.coroutines.Job;

public final class a0_2 {
    private a0_2() {
    }

    private static CoroutineContext context(CoroutineContext context) {
        return context != null ? context : EmptyCoroutineContext.INSTANCE;
    }

    /** A scope over {@code context}, which gets a new job when it holds none. */
    public static dg.c_2 b(CoroutineContext context) {
        return new dg.c_2(context.get(Job.Key) != null ? context : context.plus(kotlinx.coroutines.JobKt.Job(null)));
    }

    /** Starts {@code block} in an async coroutine of the scope; bit 1 of mask takes the default context. */
    public static d0_2 d(kotlinx.coroutines.CoroutineScope scope, CoroutineContext context, Object block, int mask) {
        // Always starts with CoroutineStart.DEFAULT. kotlinx-coroutines' async also takes a start
        // mode such as LAZY, which this stub cannot pass on.
        return new q_2(BuildersKt.async(scope, (mask & 1) != 0 ? EmptyCoroutineContext.INSTANCE : context(context),
                CoroutineStart.DEFAULT, (Function2) block));
    }

    /** Waits for all the deferreds, giving their results in order. */
    public static Object e(List deferreds, Continuation continuation) {
        List<Deferred<?>> all = new ArrayList<>();
        for (Object d : deferreds) {
            all.add((Deferred<?>) (d instanceof l1_2 ? ((l1_2) d).a() : d));
        }
        return AwaitKt.awaitAll(all, continuation);
    }

    /** Suspends for {@code millis} milliseconds. */
    public static Object i(long millis, Continuation continuation) {
        return kotlinx.coroutines.DelayKt.delay(millis, continuation);
    }

    /** Fails with CancellationException if the context's job is no longer active. */
    public static void j(CoroutineContext context) {
        kotlinx.coroutines.JobKt.ensureActive(context);
    }

    /** A dispatcher that runs coroutines on the executor. */
    public static v_2 l(Executor executor) {
        return new v_2(executor);
    }

    /** Whether the scope's job is still active. */
    public static boolean r(kotlinx.coroutines.CoroutineScope scope) {
        return CoroutineScopeKt.isActive(scope);
    }

    /** Waits for all the jobs to complete. */
    public static Object s(List jobs, Continuation continuation) {
        List<Job> all = new ArrayList<>();
        for (Object j : jobs) {
            all.add(j instanceof l1_2 ? ((l1_2) j).a() : (Job) j);
        }
        return AwaitKt.joinAll(all, continuation);
    }

    /** Launches {@code block} in the scope; bit 1 of mask takes the default context, bit 2 the default start. */
    public static l1_2 u(kotlinx.coroutines.CoroutineScope scope, CoroutineContext context, CoroutineStart start,
            Object block, int mask) {
        return new q_2(BuildersKt.launch(scope, (mask & 1) != 0 ? EmptyCoroutineContext.INSTANCE : context(context),
                (mask & 2) != 0 || start == null ? CoroutineStart.DEFAULT : start, (Function2) block));
    }

    /** The context a new coroutine of the scope gets. */
    public static CoroutineContext v(kotlinx.coroutines.CoroutineScope scope, CoroutineContext context) {
        return kotlinx.coroutines.CoroutineContextKt.newCoroutineContext(scope, context);
    }

    /** Runs {@code block} in {@code context} and gives its result. */
    public static Object E(CoroutineContext context, Object block, Continuation continuation) {
        return BuildersKt.withContext(context, (Function2) block, continuation);
    }
}

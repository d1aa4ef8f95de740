// Stand-in for kotlinx-coroutines' runBlocking, written from its callers here.
package coroutine;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;

public final class Coroutines {
    /** Runs the block to its end on this thread and returns its result. */
    public static Object awaitBlocking(Function2<? super CoroutineScope, ? super Continuation<Object>, ?> block) throws InterruptedException {
        return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, block);
    }
}

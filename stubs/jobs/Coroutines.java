// Stand-in for kotlinx-coroutines' builders (launch, CoroutineScope, Executor.asCoroutineDispatcher), written from its callers here.
package jobs;

import java.util.concurrent.Executor;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.ExecutorsKt;

public final class Coroutines {
    private Coroutines() {
    }

    /** The state of a scope still waiting for its children (kotlinx's COMPLETING_WAITING_CHILDREN). */
    public static final Object PENDING = new Object();

    /** A final state as its value (kotlinx's unboxState); no state here is boxed. */
    public static Object unbox(Object state) {
        return state;
    }

    /**
     * Starts block (a suspend function of scope and continuation) in scope; a null context or
     * start takes the default (defaultsMask 3 says both are defaults).
     */
    public static ListenerJob launch(scopes.CoroutineContext scope, CoroutineContext context, CoroutineStart start, Object block, int defaultsMask) {
        // defaultsMask is never read; a null context or start takes the default here, while
        // Kotlin's launch$default picks defaults by the mask bits alone.
        return new ListenerJob(BuildersKt.launch(scope, context == null ? EmptyCoroutineContext.INSTANCE : context,
                start == null ? CoroutineStart.DEFAULT : start, (Function2) asFunction2(block)));
    }

    /** A scope with its own job that runs on context. */
    public static scopes.CoroutineContext scopeOf(CoroutineContext context) {
        CoroutineScope scope = CoroutineScopeKt.CoroutineScope(context);
        return scope::getCoroutineContext;
    }

    public static CoroutineContext dispatcherOf(Executor executor) {
        return ExecutorsKt.from(executor);
    }

    /** block as kotlin's two-argument function; a two-argument callback of this project is called through invoke. */
    public static Function2<Object, Continuation<? super kotlin.Unit>, Object> asFunction2(Object block) {
        if (block instanceof Function2) return (Function2) block;
        callbacks.BinaryFunction function = (callbacks.BinaryFunction) block;
        return function::invoke;
    }
}

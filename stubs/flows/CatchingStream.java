// Stand-in for kotlinx-coroutines' Flow.catch, written from its callers here.
package flows;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function3;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.FlowKt;

/** The upstream's values; a failure of the upstream goes to handler (collector, error, continuation) instead. */
public final class CatchingStream implements DataStream {
    public final Flow<Object> flow;

    public CatchingStream(Flow<Object> upstream, int kind, callbacks.TernaryFunction handler) {
        Function3<FlowCollector<? super Object>, Throwable, Continuation<? super Unit>, Object> action = handler::invoke;
        try {
            // Kotlin names the operator "catch", which Java source cannot call directly.
            this.flow = (Flow<Object>) FlowKt.class.getMethod("catch", Flow.class, Function3.class).invoke(null, upstream, action);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public Object collect(FlowCollector<? super Object> collector, Continuation<? super Unit> continuation) {
        return flow.collect(collector, continuation);
    }
}

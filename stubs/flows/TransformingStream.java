// Stand-in for kotlinx-coroutines' Flow.onEach, written from its callers here.
package flows;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.FlowKt;

/** The upstream's values, each first handed to action (a suspend function of value and continuation). */
public final class TransformingStream implements DataStream {
    public final Flow<Object> flow;

    public TransformingStream(Flow<Object> upstream, Object action, int kind) {
        this.flow = FlowKt.onEach(upstream, jobs.Coroutines.asFunction2(action));
    }

    @Override
    public Object collect(FlowCollector<? super Object> collector, Continuation<? super Unit> continuation) {
        return flow.collect(collector, continuation);
    }
}

// Stand-in for kotlinx-coroutines' ChannelFlowTransformLatest, handing on to kotlinx-coroutines' transformLatest.
package cg;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function3;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;

/** Runs transform (collector, value) on each upstream value, cancelling the run of the value before. */
public class k_2 extends f_2 {
    public final Object transform;

    public k_2(Object transform, bg.g upstream, CoroutineContext context, int capacity, BufferOverflow overflow) {
        super(upstream, context, capacity, overflow);
        this.transform = transform;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Object f(bg.h_2 collector, Object continuation) {
        Flow<Object> latest = FlowKt.transformLatest(q, (Function3) transform);
        return latest.collect(collector, (kotlin.coroutines.Continuation) continuation);
    }
}

// Stand-in for kotlinx-coroutines' flow helpers (distinctUntilChanged, buffer, first, emitAll), handing on to kotlinx-coroutines.
package bg;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;

public final class o0_2 {
    private o0_2() {
    }

    /** The flow without values equal to the one before. */
    public static g h(Flow<Object> flow) {
        return new FlowView(FlowKt.distinctUntilChanged(flow)) {
        };
    }

    /** The flow with a buffer of {@code capacity} between it and its collector. */
    @SuppressWarnings("unchecked")
    public static g e(Flow<Object> flow, int capacity) {
        return new FlowView(FlowKt.buffer(flow, capacity, kotlinx.coroutines.channels.BufferOverflow.SUSPEND)) {
        };
    }

    /** The first value the predicate accepts. */
    @SuppressWarnings("unchecked")
    public static Object j(Flow<Object> flow, Object predicate, Object continuation) {
        return FlowKt.first(flow, (Function2) predicate, (Continuation) continuation);
    }

    /** The first value of the flow. */
    public static Object l(Flow<Object> flow, Object continuation) {
        return FlowKt.first(flow, (Continuation) continuation);
    }

    /** Emits every element of the producer's channel; with {@code consume} the channel is cancelled when the collection ends. */
    public static Object i(h_2 collector, ag.x_2 producer, boolean consume, Object continuation) {
        if (!consume) {
            return FlowKt.emitAll(collector, FlowKt.receiveAsFlow(producer.q.channel), (Continuation) continuation);
        }
        return FlowKt.emitAll(collector, producer.q.channel, (Continuation) continuation);
    }
}

// Stand-in for kotlinx-coroutines' Flow.buffer() (default capacity), written from its callers here.
package flows;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.channels.Channel;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.FlowKt;

/** The upstream's values, produced ahead of the collector into a buffer of the default size. */
public final class BufferedStream implements DataStream {
    public final Flow<Object> flow;

    /** defaultsMask 3: both the capacity and the overflow rule are the defaults (BUFFERED, SUSPEND). */
    public BufferedStream(Flow<Object> upstream, int defaultsMask) {
        this.flow = FlowKt.buffer(upstream, Channel.BUFFERED, BufferOverflow.SUSPEND);
    }

    @Override
    public Object collect(FlowCollector<? super Object> collector, Continuation<? super Unit> continuation) {
        return flow.collect(collector, continuation);
    }
}

// Stand-in for kotlinx-coroutines' flow operators' common part: a bg.g over a kotlinx-coroutines flow.
package bg;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

/** Runs the kotlinx flow it wraps. */
public abstract class FlowView implements g {
    public final Flow<Object> flow;

    protected FlowView(Flow<Object> flow) {
        this.flow = flow;
    }

    @Override
    public Object b(h_2 collector, Object continuation) {
        return flow.collect(collector, (Continuation) continuation);
    }
}

// Stand-in for kotlinx-coroutines' MutableStateFlow, written from its callers here.
package bg;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

/** A state flow whose null is kept as cg.Sentinel.INSTANCE, as its callers' compareAndSet passes it. */
public class StateHolder {
    public final MutableStateFlow<Object> flow;

    public StateHolder(Object initial) {
        flow = StateFlowKt.MutableStateFlow(initial == null ? cg.Sentinel.INSTANCE : initial);
    }

    public Object getValue() {
        Object value = flow.getValue();
        return value == cg.Sentinel.INSTANCE ? null : value;
    }

    public boolean compareAndSet(Object expect, Object update) {
        return flow.compareAndSet(expect, update);
    }
}

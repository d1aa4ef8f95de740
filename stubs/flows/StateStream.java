// Stand-in for kotlinx-coroutines' StateFlow (a value whose changes collectors see), written from its callers here.
package flows;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

/** Collectors get the current value, then each new one set on state. */
public class StateStream implements DataStream {
    public final MutableStateFlow<Object> state;

    public StateStream(Object initial) {
        this.state = StateFlowKt.MutableStateFlow(initial);
    }

    @Override
    public Object collect(FlowCollector<? super Object> collector, Continuation<? super Unit> continuation) {
        return state.collect(collector, continuation);
    }
}

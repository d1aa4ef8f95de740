// Stand-in for kotlinx-coroutines' FlowCollector, handing on to kotlinx-coroutines' own.
package bg;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

/** Receives a flow's values: {@link #j} takes one value, suspending while it is handled. */
public interface h_2 extends FlowCollector<Object> {
    Object j(Object value, Object continuation);

    @Override
    default Object emit(Object value, Continuation<? super kotlin.Unit> continuation) {
        return j(value, continuation);
    }
}

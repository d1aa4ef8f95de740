// Stand-in for kotlinx-coroutines' Flow, handing on to kotlinx-coroutines' own.
package bg;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

/** A cold stream of values: {@link #b} runs it, handing each value to the collector. */
public interface g extends kotlinx.coroutines.flow.Flow<Object> {
    Object b(h_2 collector, Object continuation);

    @Override
    default Object collect(FlowCollector<? super Object> collector, Continuation<? super kotlin.Unit> continuation) {
        h_2 target = collector instanceof h_2 ? (h_2) collector : (value, cont) -> collector.emit(value, (Continuation) cont);
        return b(target, continuation);
    }
}

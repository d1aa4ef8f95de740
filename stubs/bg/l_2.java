// Stand-in for kotlinx-coroutines' onCompletion operator, handing on to kotlinx-coroutines.
package bg;

import kotlin.jvm.functions.Function3;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;

/** The upstream flow, then action (collector, cause or null) once it ends. */
public class l_2 extends FlowView {
    @SuppressWarnings("unchecked")
    public l_2(Flow<Object> upstream, Object action) {
        super(FlowKt.onCompletion(upstream, (Function3) action));
    }
}

// Stand-in for kotlinx-coroutines' dropWhile operator, handing on to kotlinx-coroutines.
package bg;

import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;

/** The upstream flow without its leading values that the predicate accepts. */
public class s_2 extends FlowView {
    @SuppressWarnings("unchecked")
    public s_2(Flow<Object> upstream, Object predicate, int kind) {
        super(FlowKt.dropWhile(upstream, (Function2) predicate));
    }
}

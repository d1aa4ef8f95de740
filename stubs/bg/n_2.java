// Stand-in for kotlinx-coroutines' onStart (kind 0) and takeWhile (kind 3) operators, handing on to kotlinx-coroutines.
package bg;

import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;

/** Kind 0: flow b, running action a first. Kind 3: flow a while predicate b accepts its values. */
public class n_2 extends FlowView {
    @SuppressWarnings("unchecked")
    public n_2(Object a, int kind, Object b) {
        super(kind == 0 ? FlowKt.onStart((Flow<Object>) b, (Function2) a) : FlowKt.takeWhile((Flow<Object>) a, (Function2) b));
    }
}

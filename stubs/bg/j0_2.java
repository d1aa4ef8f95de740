// Stand-in for kotlinx-coroutines' map operator with DataStore's state-to-data mapping (kind 4), handing on to kotlinx-coroutines.
package bg;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;

/** Each DataStore state as its data: a read failure is thrown (a checked one wrapped), any other state is a bug. */
public class j0_2 extends FlowView {
    public j0_2(Flow<Object> upstream, int kind) {
        super(FlowKt.map(upstream, (state, cont) -> {
            if (state instanceof t2.c_2) {
                return ((t2.c_2) state).b;
            }
            if (state instanceof t2.l0_2) {
                Throwable failure = ((t2.l0_2) state).b;
                throw failure instanceof RuntimeException ? (RuntimeException) failure : new IllegalStateException(failure);
            }
            throw new IllegalStateException("This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542");
        }));
    }
}

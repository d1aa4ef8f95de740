// Stand-in for kotlinx-coroutines' StateFlow, handing on to kotlinx-coroutines' own.
package bg;

import kotlinx.coroutines.flow.MutableStateFlow;

/** A flow of a current value and each later one. */
public class y0_2 extends FlowView {
    public final MutableStateFlow<Object> state;

    public y0_2(MutableStateFlow<Object> state) {
        super(state);
        this.state = state;
    }
}

// Stand-in for AndroidX DataStore's DataStoreInMemoryCache, written from its callers here.
package t2;

/** The store's current state, as a state flow ({@link #o_2}). */
public class StateCache {
    public final bg.y0_2 o_2 = new bg.y0_2(kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(new s0_2()));

    /** The current state. */
    public r0_2 B() {
        return (r0_2) o_2.state.getValue();
    }
}

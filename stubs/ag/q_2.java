// Stand-in for kotlinx-coroutines' ChannelResult, written from its callers here.
package ag;

/** The outcome of a channel operation: the value, a {@link p_2} failure or an {@link o} close. */
public final class q_2 {
    public final Object a;

    public q_2(Object holder) {
        this.a = holder;
    }

    @Override
    public String toString() {
        return a instanceof p_2 ? a.toString() : "Value(" + a + ")";
    }
}

// Stand-in for kotlinx-coroutines' ChannelResult.Closed, written from its callers here.
package ag;

/** A send or receive on a closed channel; {@link #a} is the close cause, or null for a normal close. */
public class o extends p_2 {
    public final Throwable a;

    public o(Throwable cause) {
        this.a = cause;
    }

    @Override
    public String toString() {
        return "Closed(" + a + ")";
    }
}

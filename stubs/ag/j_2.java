// Stand-in for kotlinx-coroutines' BufferedChannel, handing on to a kotlinx-coroutines channel.
package ag;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.channels.Channel;

/** A channel: {@link #l} tries to send, {@link #E} receives, {@link #s} is the receive select clause. */
public class j_2 implements z_2 {
    public final Channel<Object> channel;

    public j_2(Channel<Object> channel) {
        this.channel = channel;
    }

    /** Sends without waiting: the element's holder on success, an {@link o} when closed, a {@link p_2} when full. */
    @SuppressWarnings("deprecation")
    public Object l(Object element) {
        try {
            if (channel.offer(element)) {
                return kotlin.Unit.INSTANCE;
            }
        } catch (Throwable cause) {
            return new o(cause);
        }
        return channel.isClosedForSend() ? new o(null) : new p_2();
    }

    @Override
    public Object m(Continuation continuation, Object element) {
        return channel.send(element, continuation);
    }

    /** Receives the next element, suspending while there is none. */
    public Object E(Object continuation) {
        return channel.receive((Continuation) continuation);
    }

    /** The select clause that receives the next element. */
    public Object s() {
        return channel.getOnReceive();
    }

    /** Closes the channel ({@code cancel}: also drops the buffered elements). */
    public boolean k(Throwable cause, boolean cancel) {
        if (cancel) {
            // Only the cause's message survives in a new CancellationException, whereas
            // kotlinx-coroutines cancels the channel with the given cause.
            channel.cancel(cause == null ? null : new java.util.concurrent.CancellationException(cause.getMessage()));
            return true;
        }
        return channel.close(cause);
    }
}

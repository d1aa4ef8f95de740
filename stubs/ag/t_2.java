// Stand-in for kotlinx-coroutines' ClosedSendChannelException, written from its callers here.
package ag;

/** Thrown by a send on a channel that was closed without a cause. */
public class t_2 extends IllegalStateException {
    public t_2(String message) {
        super(message);
    }
}

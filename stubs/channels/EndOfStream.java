// Stand-in for kotlinx-coroutines' ChannelResult.Failed (no item received), written from its callers here.
package channels;

public class EndOfStream {
    /** Why the channel closed, or null when it is only empty. */
    public final Throwable cause;

    public EndOfStream(Throwable cause) {
        this.cause = cause;
    }
}

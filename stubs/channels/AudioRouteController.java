// Stand-in for kotlinx-coroutines' ReceiveChannel.tryReceive, written from its callers here.
package channels;

public interface AudioRouteController {
    /** The next queued item, or an EndOfStream when none is queued or the channel is closed. */
    Object next();
}

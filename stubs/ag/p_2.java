// Stand-in for kotlinx-coroutines' ChannelResult.Failed, written from its callers here.
package ag;

/** A send or receive that did not happen (the buffer was full or empty). */
public class p_2 {
    @Override
    public String toString() {
        return "Failed";
    }
}

// Stand-in for kotlinx-coroutines' SharedFlowImpl, handing on to a kotlinx-coroutines shared flow; written from its callers here.
package bg;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.MutableSharedFlow;

/**
 * A shared flow that collects its upstream as a collector. Its buffer positions (head {@link #o},
 * minimum collector index w, buffer size x, queue size y) change only through {@link #u}.
 */
public class n0_2 implements h_2 {
    public final MutableSharedFlow<Object> flow;
    public long w;
    public int x;
    public int y;
    private long head;

    public n0_2(MutableSharedFlow<Object> flow) {
        this.flow = flow;
    }

    /** The index of the oldest buffered value. */
    public long o() {
        return head;
    }

    /** Moves the buffer to the given indexes; a replay index at the buffer's end drops the replay cache. */
    public void u(long newReplayIndex, long newMinCollectorIndex, long newBufferEndIndex, long newQueueEndIndex) {
        // Only the indexes move here, and buffered values stay in the wrapped flow, unlike
        // SharedFlowImpl, which clears the slots below the new head.
        long newHead = Math.min(newMinCollectorIndex, newReplayIndex);
        if (newReplayIndex >= newBufferEndIndex) {
            flow.resetReplayCache();
        }
        w = newMinCollectorIndex;
        head = newHead;
        x = (int) (newBufferEndIndex - newHead);
        y = (int) (newQueueEndIndex - newBufferEndIndex);
    }

    /** The number of subscribers, as a flow. */
    @SuppressWarnings("unchecked")
    public g g() {
        return new FlowView((kotlinx.coroutines.flow.Flow) flow.getSubscriptionCount()) {
        };
    }

    @Override
    public Object j(Object value, Object continuation) {
        return flow.emit(value, (Continuation) continuation);
    }
}

/*
 * Mutable state shared by a keyed call work queue, with every field guarded by lock. markPending
 * and finish keep runningCount equal to the size of the pending set.
 */
package callstate;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * The state of a keyed queue of call work: the session it serves, the keys of work started and
 * not yet finished, and (for call audio) the audio session and handler. Guarded by lock.
 */
public class CallStateHolder {
    public final Object lock = new Object();
    public final Object executor;
    public final Object callbacks;
    public Object current;
    /**
     * Equals pending.size() as long as only markPending and finish change either one.
     */
    public int runningCount;
    /**
     * A LinkedHashSet keeps the keys in the order their work started.
     */
    public final Set<String> pending = new LinkedHashSet<>();
    public Object sessionId;
    public Object handlerHolder;

    public CallStateHolder(Object executor, Object callbacks) {
        this.executor = executor;
        this.callbacks = callbacks;
    }

    /** Records that work under key has started; call with lock held. */
    public final void markPending(String key) {
        // A key already pending is not counted again. Example: markPending("a") twice gives count
        // 1, finish("a") gives 0, and a second finish("a") leaves 0.
        if (pending.add(key)) {
            runningCount++;
        }
    }

    /** Records that the work under key has ended; call with lock held. */
    public final void finish(String key) {
        if (pending.remove(key)) {
            runningCount--;
        }
    }
}

/*
 * Keyed work queue that, besides the pending bookkeeping of its base, releases the current token
 * when the work it belongs to is removed.
 */
package calls;

/** A keyed call work queue from which finished work is removed. */
public class CallStateHolder extends state.StateHolder {
    public CallStateHolder(Object executor, Object callbacks) {
        super(executor, callbacks);
    }

    /** Drops the work under key once it ran; call with lock held. */
    public final void remove(String key) {
        holders.remove(key);
        // Also drops key from the pending set and lowers runningCount if key was there.
        finish(key);
        // Only a current token whose tag equals key is released; removing other keys leaves
        // current in place.
        if (current instanceof tokens.HoldToken && ((tokens.HoldToken) current).tag.equals(key)) {
            ((tokens.HoldToken) current).released = true;
            // A current that is also a session.CallSession is marked finished as well before
            // current is cleared.
            if (current instanceof session.CallSession) {
                ((session.CallSession) current).finished = true;
            }
            current = null;
        }
    }
}

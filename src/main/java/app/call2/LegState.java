package app.call2;

/**
 * The resumable state of one call leg: the session token its queue held when the leg was looked
 * up, read under the queue's lock.
 */
public class LegState {
    public final Object lock;
    public String sessionToken;

    public LegState(CallRtcOwner queue) {
        this.lock = queue.lock;
        synchronized (lock) {
            this.sessionToken = queue.state;
        }
    }
}

package app.call2;

/**
 * The signalling session of a call transport: the session id its queue held when the state was
 * looked up, read and written under the queue's lock.
 */
public class SignalingState {
    public final Object lock;
    public String sessionId;

    public SignalingState(CallRtcOwner queue) {
        this.lock = queue.lock;
        synchronized (lock) {
            this.sessionId = queue.state;
        }
    }

    public final void setSessionId(String value) {
        synchronized (lock) {
            sessionId = value;
        }
    }
}

/*
 * Keeps the owner's state string read at construction and lets callers replace it. Both that read
 * and setSessionId hold the lock the RTC owner uses.
 */
package app.call2;

/**
 * The signalling session of a call transport: the session id its RTC owner held when the state was
 * looked up, read and written under the RTC owner's lock.
 */
public class SignalingState {
    public final Object lock;
    public String sessionId;

    public SignalingState(CallRtcOwner rtcOwner) {
        this.lock = rtcOwner.lock;
        synchronized (lock) {
            this.sessionId = rtcOwner.state;
        }
    }

    public final void setSessionId(String value) {
        synchronized (lock) {
            sessionId = value;
        }
    }
}

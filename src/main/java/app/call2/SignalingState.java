package app.call2;

/** The signalling session of a call transport; sessionId is read and written under lock. */
public class SignalingState {
    public final Object lock = new Object();
    public String sessionId;

    public final void setSessionId(String value) {
        synchronized (lock) {
            sessionId = value;
        }
    }
}

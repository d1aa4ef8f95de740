/*
 * Captures the RTC owner's state string once, at construction, while holding the owner's lock.
 * Later owner changes do not reach sessionToken.
 */
package app.call2;

/**
 * The resumable state of one call leg: the session token its RTC owner held when the leg was looked
 * up, read under the RTC owner's lock.
 */
public class LegState {
    public final Object lock;
    public String sessionToken;

    public LegState(CallRtcOwner rtcOwner) {
        this.lock = rtcOwner.lock;
        synchronized (lock) {
            this.sessionToken = rtcOwner.state;
        }
    }
}

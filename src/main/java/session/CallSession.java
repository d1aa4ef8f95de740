/*
 * closed and finished are volatile, so a flag set by cancel on one thread is seen on the running
 * work's thread without locking; the no-argument form has an empty tag and cannot be interrupted.
 */
package session;

/**
 * A run of keyed call work that lease checks hold against: closed once cancelled, finished once
 * done; interruptible work may be cancelled while it runs.
 */
public class CallSession extends tokens.HoldToken {
    public final boolean interruptible;
    public volatile boolean closed;
    public volatile boolean finished;

    public CallSession(String tag, boolean interruptible) {
        super(tag);
        this.interruptible = interruptible;
    }

    public CallSession() {
        this("", false);
    }
}

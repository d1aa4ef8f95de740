// Stand-in for a ringtone debouncer, written from its callers here.
package ringing;

/** Runs onRing when ringing starts and onQuiet when it stops; armed holds the current state. */
public class CallInfo {
    public final Runnable onRing;
    public final Runnable onQuiet;
    public boolean armed;
    public boolean ringing;

    public CallInfo(Runnable onRing, Runnable onQuiet) {
        this.onRing = onRing;
        this.onQuiet = onQuiet;
    }

    /** Stops a ringing tone (a failure of the stop is dropped) and clears the state. */
    public void reset() {
        boolean wasRinging = ringing;
        ringing = false;
        armed = false;
        if (wasRinging) {
            try {
                onQuiet.run();
            } catch (RuntimeException ignored) {
            }
        }
    }

    /** Cancels the debouncer: the same as reset. */
    public void cancel() {
        reset();
    }
}

/*
 * Mutable holder of two elapsed-realtime marks for one call. The setters only assign, so callers
 * decide when each mark is taken.
 */
package app.call2;

/** Elapsed-realtime marks of one call: when it ended and when its UI last resumed (0 until set). */
public final class CallTimeline {
    public long endedAt;
    public long lastUiResume;

    public void setEndedAt(long elapsedMillis) {
        this.endedAt = elapsedMillis;
    }

    public void setLastUiResume(long elapsedMillis) {
        this.lastUiResume = elapsedMillis;
    }
}

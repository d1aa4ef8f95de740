package callinfo;

import java.util.concurrent.CancellationException;

/**
 * A mark for one piece of call work: cancel sets it and check throws once it is set; release ends
 * the work's hold on it.
 */
public class CallInfo {
    public final int kind;
    public volatile boolean cancelled;
    public volatile boolean released;

    public CallInfo(int kind) {
        this.kind = kind;
    }

    public final void cancel() {
        cancelled = true;
    }

    public final void release() {
        released = true;
    }

    /** Throws CancellationException once cancel has run. */
    public final void check() {
        if (cancelled) {
            throw new CancellationException("Cancelled");
        }
    }
}

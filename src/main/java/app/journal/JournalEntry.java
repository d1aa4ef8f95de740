/*
 * Wraps one trace span so that its end is recorded at most once. All five ending methods go to
 * end, and the compare-and-set on ended lets only the first call, from any thread, through.
 */
package app.journal;

import app.call2.CallTrace;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * An open span of a call trace. Ending it records one "end" event for the span's stage with
 * the given status value; later ends are ignored. A span whose begin was rejected (span 0)
 * records nothing.
 */
public class JournalEntry {
    public final CallTrace trace;
    public final String stage;
    public final int span;
    public final AtomicBoolean ended = new AtomicBoolean(false);

    public JournalEntry(CallTrace trace, String stage, int span) {
        this.trace = trace;
        this.stage = stage;
        this.span = span;
    }

    public final void end(int value) {
        // ended is set even when trace is null or span is 0, so such an entry is also marked ended
        // but records nothing.
        if (ended.compareAndSet(false, true) && trace != null && span != 0) {
            trace.record(span, value, stage, "end");
        }
    }

    public final void finish(int value) {
        end(value);
    }

    public final void stop(int value) {
        end(value);
    }

    public final void release(int value) {
        end(value);
    }

    public final void setStatus(int value) {
        end(value);
    }
}

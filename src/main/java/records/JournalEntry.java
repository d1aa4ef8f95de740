/*
 * Passes trace, stage and span to journal.JournalEntry unchanged; record only forwards its value
 * to the parent's end.
 */
package records;

import app.call2.CallTrace;

/** A call trace span; one class with journal.JournalEntry. */
public class JournalEntry extends journal.JournalEntry {
    public JournalEntry(CallTrace trace, String stage, int span) {
        super(trace, stage, span);
    }

    /** Ends the span with value. */
    public final void record(int value) {
        end(value);
    }
}

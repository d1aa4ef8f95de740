/*
 * Immutable record of an event name, an optional valueMs and a timestamp atMs, with equality and
 * hashing over all three fields.
 */
package app.transfer;

import kotlin.jvm.internal.Intrinsics;

public final class EventEntry {
    public final String event;
    public final long atMs;
    public final Long valueMs;

    public EventEntry(String event, Long valueMs, long atMs) {
        this.event = event;
        this.valueMs = valueMs;
        this.atMs = atMs;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof EventEntry)) {
            return false;
        }
        EventEntry eventEntry = (EventEntry) obj;
        // Intrinsics.areEqual compares without failing on null, so two entries that both have a
        // null valueMs match when their other fields match.
        if (!Intrinsics.areEqual(this.event, eventEntry.event)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.valueMs, eventEntry.valueMs)) {
            return false;
        }
        return this.atMs == eventEntry.atMs;
    }

    @Override
    public final int hashCode() {
        // event must be non-null here, because hashCode is called on it. A null valueMs counts as
        // 0: with event hash h, a null valueMs and atMs hash a, the result is 961 * h + a.
        int eventHash = this.event.hashCode() * 31;
        Long value = this.valueMs;
        return Long.hashCode(this.atMs) + ((eventHash + (value == null ? 0 : value.hashCode())) * 31);
    }

    @Override
    public final String toString() {
        return "Entry(event=" + this.event + ", valueMs=" + this.valueMs + ", atMs=" + this.atMs + ")";
    }
}

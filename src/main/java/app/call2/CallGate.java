/*
 * Flags are set directly through the public fields. The synchronized isCurrent, advance and end
 * methods compare or bump the generation, so a caller holding an old generation is rejected.
 */
package app.call2;

/** Readiness flags for a single call, versioned by a generation counter. */
public final class CallGate {
    public long generation;
    public boolean active;
    public boolean remoteReady;
    public boolean hasMedia;
    public boolean localReady;
    public boolean connected;
    public boolean accepted;
    public boolean cancelled;
    public boolean ended;

    public final synchronized boolean isCurrent(long value) {
        return value == generation && isReady();
    }

    /**
     * Needs remote readiness or media, plus active, local ready, connected and accepted, with
     * neither cancelled nor ended.
     */
    public final boolean isReady() {
        return active
                && (remoteReady || hasMedia)
                && localReady
                && connected
                && accepted
                && !cancelled
                && !ended;
    }

    /**
     * Does nothing for a stale value or a gate that is not ready. For example, generation 4 with
     * value 4 sets cancelled and moves to 5, after which isCurrent(4) is false.
     */
    public final synchronized void advance(long value) {
        if (!isCurrent(value)) return;
        cancelled = true;
        generation++;
    }

    /**
     * Repeated calls do nothing, so the generation moves at most once through this method.
     */
    public final synchronized void end() {
        if (ended) return;
        ended = true;
        generation++;
    }

    public final synchronized boolean isAccepted() {
        return accepted && !ended;
    }
}

/*
 * Mutable record of one outgoing call under admission. lastAckTime is the only field that can
 * change after construction.
 */
package app.call2;

import app.core.ShareStore;

/**
 * An outgoing call being admitted: its invite, the share store of its connection, when the
 * callee last acknowledged it (monotonic ms, null before any), and how its record is fetched.
 */
public final class ConnectionStatus {
    /** Runs a record fetch; the default runs it on the calling thread. */
    public interface Fetcher {
        Object fetch(of.a_2 task);
    }

    public final OutgoingIntent invite;
    public final ShareStore connectionStore;
    public final Fetcher fetcher;
    public Long lastAckTime;

    public ConnectionStatus(OutgoingIntent invite, ShareStore connectionStore, Fetcher fetcher) {
        this.invite = invite;
        this.connectionStore = connectionStore;
        // A null fetcher falls back to calling the task's a() directly, so fetcher is never null.
        this.fetcher = fetcher != null ? fetcher : of.a_2::a;
    }
}

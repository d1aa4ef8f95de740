/*
 * Immutable record of one failed call: the user and call, the stage and cause, an int status, the
 * time it happened and the natively reported cause, all fixed at construction.
 */
package app.call2;

/** A call failure queued until its user's device is known; at is in milliseconds. */
public final class PendingCallFailure {
    public final String user;
    public final String callId;
    public final String stage;
    public final String cause;
    public final int status;
    public final long at;
    public final String nativeCause;

    public PendingCallFailure(String user, String callId, String stage, String cause, int status, long at, String nativeCause) {
        this.user = user;
        this.callId = callId;
        this.stage = stage;
        this.cause = cause;
        this.status = status;
        this.at = at;
        this.nativeCause = nativeCause;
    }
}

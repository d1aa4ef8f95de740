/*
 * An immutable value object. Every field is final and set in the constructor without checks, so
 * null strings pass through.
 */
package app.call2;

/** One stored call failure report of a device's user; at is in milliseconds. */
public final class CallFailureRecord {
    public final String id;
    public final String user;
    public final String device;
    public final String callId;
    public final String stage;
    public final String cause;
    public final long at;
    public final int status;
    public final String nativeCause;

    /**
     * The first six arguments are all Strings in field order, so swapping two of them compiles
     * without error.
     */
    public CallFailureRecord(String id, String user, String device, String callId, String stage, String cause, long at, int status, String nativeCause) {
        this.id = id;
        this.user = user;
        this.device = device;
        this.callId = callId;
        this.stage = stage;
        this.cause = cause;
        this.at = at;
        this.status = status;
        this.nativeCause = nativeCause;
    }
}

/*
 * Models one received call wake and how long it lasts. A wake record's expiry is checked against
 * both the wall clock and the time elapsed since receipt, so moving the wall clock back does not
 * stretch it. Status-only records never expire. Validity, its boxed form and the replay key all
 * come from these fields.
 */
package app.call2;

/**
 * A call known to this device: the call id, the wake hint's expiry (ISO text and epoch ms, checked
 * against the wall clock and the elapsed time since receipt) and the call's status.
 */
public class CallRecord {
    public final String callId;
    public final String expiresAt;
    public final long expiresAtMillis;
    public final long receivedAtMillis;
    public final long receivedElapsedMillis;
    public String status;
    public String endReason;

    public CallRecord(String callId, String expiresAt, long expiresAtMillis, long receivedAtMillis, long receivedElapsedMillis) {
        this.callId = callId;
        this.expiresAt = expiresAt;
        this.expiresAtMillis = expiresAtMillis;
        this.receivedAtMillis = receivedAtMillis;
        this.receivedElapsedMillis = receivedElapsedMillis;
        this.status = "ringing";
    }

    /**
     * With expiry Long.MAX_VALUE and zero receipt times, isValid is false only when the elapsed
     * time is negative.
     */
    public CallRecord(String callId, String status, String endReason) {
        this(callId, null, Long.MAX_VALUE, 0L, 0L);
        this.status = status;
        this.endReason = endReason;
    }

    /** True while neither the wall clock nor the time elapsed since receipt has passed the expiry. */
    public final boolean isValid(long nowMs, long elapsedNowMs) {
        // Example: received at wall 1000 and elapsed 500, expiring at 31000, so the window is
        // 30000; at elapsed 20500 sinceReceipt is 20000, and the record is valid while the wall
        // clock is below 31000.
        long sinceReceipt = elapsedNowMs - this.receivedElapsedMillis;
        if (sinceReceipt < 0L || nowMs >= this.expiresAtMillis) {
            return false;
        }
        return this.expiresAtMillis == Long.MAX_VALUE || sinceReceipt < this.expiresAtMillis - this.receivedAtMillis;
    }

    public final boolean isValidAt(long nowMs, long elapsedNowMs) {
        return isValid(nowMs, elapsedNowMs);
    }

    /** The validity at one moment, boxed for callers that return it as a value. */
    public final Boolean capture(long nowMs, long elapsedNowMs) {
        return Boolean.valueOf(isValid(nowMs, elapsedNowMs));
    }

    /** Identifies one wake of one call, so the same hint is not handled twice. */
    public final String replayKey() {
        // A null expiresAt gives callId|null.
        return this.callId + "|" + this.expiresAt;
    }

    public final String key() {
        return this.callId;
    }
}

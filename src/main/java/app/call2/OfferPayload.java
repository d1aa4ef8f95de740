/*
 * Immutable snapshot of an incoming call as the engine reported it, plus a mutable conversationId.
 * The constructor copies phase and kind under second names and turns the observation and deadline
 * times into the double window that accepts checks. The static predicates decide from phase and
 * missed whether an offer is live, being answered, or may ring.
 */
package app.call2;

/**
 * The native engine's view of an incoming call (inspect_incoming): ids, media kind, phase and
 * revision, the window from observation to deadline in Unix seconds, and whether it was missed.
 */
public final class OfferPayload {
    public final String callId;
    public final String callerUserId;
    public final String callerDeviceId;
    public final String kind;
    public final String phase;
    public final long revision;
    public final long deadlineUnixSeconds;
    public final long observedAtUnixSeconds;
    public final boolean missed;
    /** The phase under the name the state handlers read. */
    public final String status;
    /** The media kind ("audio" or "video") under the name the notifiers read. */
    public final String mediaType;
    /** The half-open window [rangeStart, rangeEnd) in which the offer may still be answered. */
    public final double rangeStart;
    public final double rangeEnd;
    /** The conversation the call belongs to, once known to the app; the engine does not report it. */
    public String conversationId;

    public OfferPayload(String callId, String callerUserId, String callerDeviceId, String kind, String phase,
            long revision, long deadlineUnixSeconds, long observedAtUnixSeconds, boolean missed) {
        this.callId = callId;
        this.callerUserId = callerUserId;
        this.callerDeviceId = callerDeviceId;
        this.kind = kind;
        this.phase = phase;
        this.revision = revision;
        this.deadlineUnixSeconds = deadlineUnixSeconds;
        this.observedAtUnixSeconds = observedAtUnixSeconds;
        this.missed = missed;
        this.status = phase;
        this.mediaType = kind;
        this.rangeStart = observedAtUnixSeconds;
        this.rangeEnd = deadlineUnixSeconds;
    }

    /** True when nowSeconds is finite and inside the answer window. */
    public final boolean accepts(double nowSeconds) {
        // The abs check is false for NaN and both infinities. Example: observed 100 and deadline
        // 130 accepts 100 and 129.5 but rejects 130 and 99.
        return Math.abs(nowSeconds) <= Double.MAX_VALUE && nowSeconds >= rangeStart && nowSeconds < rangeEnd;
    }

    /** An offer that is still live: ringing or connecting, and not missed. */
    public static boolean isValid(OfferPayload offer) {
        // A connecting offer counts as live but, unlike a ringing one, may not ring. missed alone
        // makes all three predicates false, whatever the phase.
        return offer != null && !offer.missed && (offer.phase.equals("ringing") || offer.phase.equals("connecting"));
    }

    /** An answer is in progress on the engine: the offer is connecting. */
    public static boolean isPending(OfferPayload offer) {
        return offer != null && !offer.missed && offer.phase.equals("connecting");
    }

    /** Only a ringing, unmissed offer may ring on this device. */
    public static boolean canRing(OfferPayload offer) {
        return offer != null && !offer.missed && offer.phase.equals("ringing");
    }

    @Override
    public String toString() {
        // Leaves out the caller ids, both times and the missed flag.
        return "OfferPayload(callId=" + callId + ", kind=" + kind + ", phase=" + phase + ", revision=" + revision + ")";
    }
}

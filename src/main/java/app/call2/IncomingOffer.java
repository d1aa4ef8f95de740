/*
 * Holds an SDP string together with its OfferPayload; toString prints fixed text instead of either
 * field.
 */
package app.call2;

public final class IncomingOffer {
    public final String sdp;
    public final OfferPayload offer;

    public IncomingOffer(String sdp, OfferPayload offer) {
        this.sdp = sdp;
        this.offer = offer;
    }

    public final String getSdp() {
        return this.sdp;
    }

    @Override
    public final String toString() {
        return "CallV2IncomingOffer(<private>)";
    }
}

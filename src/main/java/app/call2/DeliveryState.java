/*
 * Immutable snapshot of a call signal's native delivery state, with a toString that lists every
 * field for logging.
 */
package app.call2;

/**
 * The native delivery state of a call signal: publication and delivery phases, the count of
 * deliveries, and the receive id while a receive is in flight.
 */
public final class DeliveryState {
    public final String publication;
    public final String delivery;
    public final int deliveries;
    /**
     * Null whenever no receive is in flight; toString then prints receiveId=null.
     */
    public final Long receiveId;

    public DeliveryState(String publication, String delivery, int deliveries, Long receiveId) {
        this.publication = publication;
        this.delivery = delivery;
        this.deliveries = deliveries;
        this.receiveId = receiveId;
    }

    @Override
    public String toString() {
        return "DeliveryState(publication=" + publication + ", delivery=" + delivery + ", deliveries=" + deliveries
                + ", receiveId=" + receiveId + ")";
    }
}

package app.call2;

import java.util.UUID;

import callbacks.UnaryFunction;

/**
 * Continues an incoming call's delivery once a receive step reports its progress: the owner id is
 * dropped when that progress awaits an ack, then the call's status is refreshed as task 5 does.
 */
public final class DeliveryCallback implements UnaryFunction {
    public final CallDeliveryProgress progress;
    public final CallSession2 call;
    public final UUID ownerId;
    public final CallSession owner;
    public final IncomingOffer offer;
    public final CallAudioLease lease;

    public DeliveryCallback(CallDeliveryProgress progress, CallSession2 call, UUID ownerId, CallSession owner, IncomingOffer offer, CallAudioLease lease) {
        this.progress = progress;
        this.call = call;
        this.ownerId = ownerId;
        this.owner = owner;
        this.offer = offer;
        this.lease = lease;
    }

    @Override
    public Object invoke(Object received) {
        if (((CallDeliveryProgress) received).isAwaitingAck(progress.actionState.equals("receiving"))) {
            call.lock.clearIfMatches(ownerId);
        }
        return new app.call.CallTask(owner, offer, call, lease, 5).a();
    }
}

package app.call2;

import callbacks.UnaryFunction;

/**
 * Decides, off the main thread, whether an unconfirmed incoming call may still be shown: only
 * while it is neither released nor ending and its offer is still live. The answer goes to the
 * waiting result callback and is also the step's result.
 */
public final class DispositionCallback implements UnaryFunction {
    public final CallSession2 target;
    public final CallSession room;
    public final of.l_2 resultCallback;
    public final int kind;

    public DispositionCallback(CallSession2 target, CallSession room, of.l_2 resultCallback, int kind) {
        this.target = target;
        this.room = room;
        this.resultCallback = resultCallback;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object ignored) {
        IncomingOffer offer = target.callInfo;
        Boolean showable = !target.released && !target.endRequested && offer != null && OfferPayload.isValid(offer.offer);
        resultCallback.c(showable);
        return showable;
    }
}

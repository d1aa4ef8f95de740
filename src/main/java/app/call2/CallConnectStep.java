/*
 * Advances an incoming call when a new CallDeliveryProgress arrives, and turns the native status
 * for the offer's sdp into a VoiceProgress. It clears the host lock for callId once delivery
 * awaits an ack, and starts connecting through CallRegistry when the status says connecting. If
 * the phase is still connecting while the connection state reports connected or reconnecting, it
 * resumes the signaling session under the operation semaphore and re-reads the status. An ended
 * phase schedules call-end work. Ended or answered_elsewhere also runs a store cleanup whose
 * failure is carried in the result instead of thrown.
 */
package app.call2;

import android.content.Context;

import app.crypto.mac.KeyProtoHandler;
import app.signaling.SignalingClient;
import app.work.PendingAction;

import java.util.UUID;
import java.util.concurrent.Semaphore;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class CallConnectStep implements callbacks.UnaryFunction {
    public final CallDeliveryProgress request;

    public final IncomingCall host;

    public final UUID callId;

    public final CallSession store;

    public final IncomingOffer target;

    public final CallAudioLease scope;

    public CallConnectStep(
            CallDeliveryProgress request,
            IncomingCall host,
            UUID callId,
            CallSession store,
            IncomingOffer target,
            CallAudioLease scope
    ) {
        this.request = request;
        this.host = host;
        this.callId = callId;
        this.store = store;
        this.target = target;
        this.scope = scope;
    }

    @Override
    public final Object invoke(Object obj) {
        try {
            CallDeliveryProgress currentDelivery = (CallDeliveryProgress) obj;
            // The awaiting-ack test receives true only when the original request's actionState is
            // "receiving".
            if (currentDelivery.isAwaitingAck(this.request.actionState.equals("receiving"))) {
                this.host.lock.clearIfMatches(this.callId);
            }
            // The status is read here only to decide whether to start connecting. The read below
            // is the one the result reports.
            NativeCallStatus status = this.store.store.queryStatus(this.target.sdp);
            if (Intrinsics.areEqual(status != null ? status.phase : null, "connecting")) {
                CallRegistry.startConnecting(this.scope, this.store, this.target, this.host);
            }
            String sdp = this.target.sdp;
            boolean settled = currentDelivery.isSettled();
            ForegroundCallScope foreground = this.store.store;
            NativeCallStatus current = foreground.queryStatus(sdp);
            if (current != null) {
                String state = foreground.connectionState(sdp);
                if (current.phase.equals("connecting") && kotlin.collections.SetsKt.setOf(new String[]{"connected", "reconnecting"}).contains(state)) {
                    // Dividing nanoTime by 1,000,000 gives monotonic milliseconds, e.g.
                    // 5,000,000,000 ns becomes 5000.
                    long nowMillis = System.nanoTime() / 1000000;
                    Semaphore permit = foreground.operationLock;
                    // Only one resume may run at a time.
                    if (!permit.tryAcquire()) {
                        // A busy semaphore fails fast with CallException(3, 0) instead of waiting.
                        throw new CallException(3, 0);
                    }
                    try {
                        CallLeg leg = foreground.legFor(sdp);
                        foreground.refreshLegs();
                        SignalingClient signaling = leg.signaling;
                        LegState legState = leg.state;
                        String token;
                        // The session token is read under the leg state's lock, so the resume sees
                        // a consistent value.
                        synchronized (legState.lock) {
                            token = legState.sessionToken;
                        }
                        signaling.resumeSession(token, nowMillis, new PendingAction(foreground, 21, leg));
                    } finally {
                        // Releasing in finally keeps a throwing resume from blocking every later
                        // one.
                        permit.release();
                    }
                    // The status is re-read so the result reflects the state after the resume. A
                    // null here throws.
                    current = foreground.queryStatus(sdp);
                    if (current == null) {
                        KeyProtoHandler.throwIllegalArgument("Required value was null.");
                        return null;
                    }
                }
                String phase = current.phase;
                if (phase.equals("ended")) {
                    // Scheduling call-end work is best effort: any throwable, including an
                    // uninitialized appContext, is swallowed.
                    try {
                        Context context = CallRegistry.appContext;
                        if (context == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("appContext");
                            throw null;
                        }
                        CallProtocol.scheduleCallEndWork(context, foreground.getSessionToken(), sdp);
                    } catch (Throwable ignored) {
                    }
                }
                Throwable failure;
                if (kotlin.collections.SetsKt.setOf(new String[]{"ended", "answered_elsewhere"}).contains(phase)) {
                    Object result;
                    try {
                        // The cleanup runs exclusively. A throwable is wrapped instead of
                        // propagated, and the wrapped outcome feeds the failure handed to
                        // VoiceProgress.
                        foreground.runExclusive(new CallStoreOperation(foreground, sdp, 7));
                        result = Unit.INSTANCE;
                    } catch (Throwable e) {
                        result = new xe.f_2(e);
                    }
                    failure = xe.g.a(result);
                } else {
                    failure = null;
                }
                return new VoiceProgress(current, state, failure, settled, null, null, 48);
            }
            // Reached when no status exists for the sdp.
            KeyProtoHandler.throwIllegalArgument("Required value was null.");
            return null;
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

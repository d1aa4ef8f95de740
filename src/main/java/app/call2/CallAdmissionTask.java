/*
 * Runs one of two call steps, chosen by constructor. The four-argument constructor (mode 0) admits
 * a call. It loads or refetches the call record, has the owner reconcile an unreconciled record,
 * and pushes ringing or connecting records through store operations. It can return early with a
 * receive exchange and a state handler; otherwise it resumes state history for a live connection,
 * schedules end work, and reports record, status, cleanup failure and RTP readiness. The other
 * constructor (mode 1) builds an offer or answer signal and passes its SDP to the transport's
 * executor. Any throwable, checked or not, leaves a() unchanged.
 */
package app.call2;

import android.content.Context;

import camera.session.CallbackDispatcher;
import checks.Requirements;
import app.call.dispatch.DispatchCallable;
import history.StateHistory;
import app.core.ShareStore;
import tracing.CallContext;

import java.util.UUID;
import java.util.concurrent.Semaphore;

public final class CallAdmissionTask implements of.a_2 {
    public final int mode;
    /**
     * The fields are typed Object because each mode stores different types, so the casts in a()
     * are only valid for the mode its constructor set.
     */
    public final Object session;
    public final Object request;
    public final boolean offer;
    public final Object listener;
    public CallAdmissionTask(CallSession session, ConnectionStatus request, boolean offer, CallAudioLease listener) {
        mode = 0;
        this.session = session;
        this.request = request;
        this.offer = offer;
        this.listener = listener;
    }

    public CallAdmissionTask(boolean offer, CallV2Session session, String request, of.a_2 listener) {
        mode = 1;
        this.offer = offer;
        this.session = session;
        this.request = request;
        this.listener = listener;
    }

    @Override
    public final Object a() {
        try {
            switch (mode) {
                case 0 -> {
                    CallSession self = (CallSession) session;
                    ConnectionStatus resolved = (ConnectionStatus) request;
                    boolean owner = (boolean) offer;
                    CallAudioLease scope = (CallAudioLease) listener;
                    ForegroundCallScope store = self.store;
                    OutgoingIntent invite = resolved.invite;
                    ShareStore connectionStore = resolved.connectionStore;
                    String callId = invite.operationId;
                    NativeCallStatus record = store.findCallRecord(callId);
                    // Monotonic milliseconds. lastAckTime must be on the same clock, which holds
                    // for values written below.
                    long nowMs = System.nanoTime() / 1_000_000L;
                    Number lastAckTime = resolved.lastAckTime;
                    // Recent means no more than 30 seconds old and not in the future. For example,
                    // now 100000 and last ack 75000 gives 25000, which is recent, while a last ack
                    // of 120000 fails the first test.
                    boolean recentAcceptance = lastAckTime != null
                            && nowMs >= lastAckTime.longValue() && nowMs - lastAckTime.longValue() < 30_000L;
                    // Refetch unless the record is ended with no call id, or exists with a
                    // recent acceptance. The fetch time becomes the new lastAckTime.
                    if ((!kotlin.jvm.internal.Intrinsics.areEqual(record != null ? record.phase : null, "ended")
                            || record.callId != null) && (record == null || !recentAcceptance)) {
                        record = (NativeCallStatus) resolved.fetcher.fetch(new CallRecordFetch(self, resolved, 3));
                        resolved.lastAckTime = nowMs;
                    }
                    // Only the owner reconciles, and the owner flag is the constructor's offer
                    // argument.
                    if (owner && record.phase.equals("unreconciled")) {
                        record = (NativeCallStatus) store.runOperation(new CallStoreOperation(store, callId, 4));
                    }
                    boolean rtpReady = false;
                    if (kotlin.collections.SetsKt.setOf(new String[]{"ringing", "connecting"}).contains(record.phase)) {
                        String before = record.phase;
                        // Remembers whether the record was already connecting before the store
                        // operation, to tell a fresh transition from an existing one.
                        boolean acceptance = before.equals("connecting");
                        // A ringing record always goes through the store operation. A connecting
                        // record does so only when there was no recent acceptance, so a fresh
                        // acceptance is not repeated.
                        if (before.equals("ringing") || !recentAcceptance) {
                            record = (NativeCallStatus) store.runOperation(new CallStoreOperation(store, callId, 5));
                        }
                        // A record that only just became connecting returns at once with rtpReady
                        // true and no exchange. A record that was already connecting goes on to
                        // the delivery checks below.
                        if (!acceptance && record.phase.equals("connecting")) {
                            CallTrace trace = CallContext.current();
                            if (trace != null) {
                                trace.log(0, 0, "call.admission_ready", "event");
                            }
                            String state = store.getConnectionState(callId);
                            return new VoiceProgress(record, state, null, true, null, null, 48);
                        }
                        if (record.phase.equals("connecting")) {
                            CallRegistry.reconcile(scope, self, resolved);
                            UUID nonce;
                            boolean hasRtpNonce;
                            // The nonce is read under the connection store's monitor, and only
                            // whether it is present is passed to the stats request.
                            synchronized (connectionStore) {
                                nonce = (UUID) connectionStore.holder;
                                hasRtpNonce = nonce != null;
                            }
                            CallDeliveryProgress initialProgress =
                                    (CallDeliveryProgress) store.runOperation(new StatsRequestTask(store, callId, hasRtpNonce, 1));
                            Long writeStartedAtMs = initialProgress.updatedAtMs;
                            String gateAdvance = initialProgress.actionState;
                            // A progress with an update time means a write has started. The
                            // exchange is then built under the operation lock and returned with a
                            // state handler, skipping the rest of admission.
                            if (writeStartedAtMs != null) {
                                String state = store.getConnectionState(callId);
                                long startedMs = initialProgress.updatedAtMs;
                                boolean shouldAcknowledge = gateAdvance.equals("acknowledging");
                                boolean shouldPublish = gateAdvance.equals("publishing");
                                Semaphore lock = store.operationLock;
                                // The lock is tried, not waited on, so contention fails at once
                                // with a status exception. The finally block releases it even when
                                // the session checks or the exclusive run throw.
                                if (!lock.tryAcquire()) throw new CallStatusException(3, 0);
                                ReceiveConfig exchange = null;
                                try {
                                    SessionState sessionState = store.getSessionState(callId);
                                    sessionState.ensureActive();
                                    NativeCall nativeSession = store.getRpcClient();
                                    ReceiveConfig publisherExchange = (ReceiveConfig) nativeSession.runExclusive(new ProtocolSessionFactory(
                                            nativeSession, startedMs, shouldAcknowledge, shouldPublish));
                                    ExchangeReceiver receiver = publisherExchange.exchangeReceiver;
                                    // The returned exchange reuses the publisher exchange's
                                    // receiver, and the publisher exchange itself is wrapped in a
                                    // transport supplier together with the publish flag.
                                    exchange = new ReceiveConfig(
                                            receiver, shouldAcknowledge, shouldPublish,
                                            new TransportSupplier(store, callId, sessionState, shouldPublish, publisherExchange, 1));
                                } finally {
                                    lock.release();
                                }
                                CallStateHandler acceptance2 =
                                        new CallStateHandler(initialProgress, resolved, nonce, self, scope, 0);
                                return new VoiceProgress(record, state, null, false, exchange, acceptance2, 12);
                            }
                            // With no write time, a progress that needs a reset clears the stored
                            // nonce, but only if the store still holds the nonce read above.
                            if (initialProgress.needsReset(false)) {
                                connectionStore.clearIfMatches(nonce);
                            }
                            rtpReady = initialProgress.isRtpReady();
                            CallRegistry.reconcile(scope, self, resolved);
                            // The record is reloaded after reconciling, because reconciling may
                            // have changed it. A missing record is treated as an error.
                            record = store.findCallRecord(callId);
                            if (record == null) {
                                Requirements.throwIllegalArgument("Required value was null.");
                                return null;
                            }
                        }
                    }
                    String status = store.getConnectionState(callId);
                    // A connecting record whose connection is connected or reconnecting resumes
                    // the state history from the RTC owner's current state. It uses the same
                    // non-blocking lock, which fails the same way under contention.
                    if (record.phase.equals("connecting")
                            && kotlin.collections.SetsKt.setOf(new String[]{"connected", "reconnecting"}).contains(status)) {
                        Semaphore lock = store.operationLock;
                        if (!lock.tryAcquire()) throw new CallStatusException(3, 0);
                        try {
                            SessionState sessionState = store.getSessionState(callId);
                            store.ensureHeldCallOpen();
                            transport.CallTransport appliedStateHistory = sessionState.history;
                            CallRtcOwner rtcOwner = sessionState.rtcOwner;
                            String currentState;
                            // The owner's state is read under its own lock, so history resumes
                            // from one consistent value.
                            synchronized (rtcOwner.lock) {
                                currentState = rtcOwner.state;
                            }
                            appliedStateHistory.resume(currentState, nowMs,
                                    new DispatchCallable(store, 25, sessionState));
                        } finally {
                            lock.release();
                        }
                        record = store.findCallRecord(callId);
                        if (record == null) {
                            Requirements.throwIllegalArgument("Required value was null.");
                            return null;
                        }
                    }
                    Object callState = record.phase;
                    // End work is scheduled best effort: a missing app context, or any throwable
                    // from scheduling, is caught and ignored.
                    if (callState.equals("ended")) {
                        try {
                            Context context = CallRegistry.appContext;
                            if (context == null) {
                                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("appContext");
                                throw null;
                            }
                            CallProtocol.scheduleCallEndWork(
                                    context, store.getWorkScope(), callId);
                        } catch (Throwable ignored) {
                        }
                    }
                    Throwable logged = null;
                    // For ended or answered_elsewhere records, the store operation's outcome is
                    // captured instead of thrown. Whatever xe.g.a returns for that outcome goes
                    // into the progress.
                    if (kotlin.collections.SetsKt.setOf(new String[]{"ended", "answered_elsewhere"}).contains(callState)) {
                        Object captured;
                        try {
                            store.runOperation(new CallStoreOperation(store, callId, 3));
                            captured = kotlin.Unit.INSTANCE;
                        } catch (Throwable failure) {
                            captured = new xe.f_2(failure);
                        }
                        logged = xe.g.a(captured);
                    }
                    return new VoiceProgress(record, status, logged, rtpReady, null, null, 48);
                }
                default -> {
                    boolean localOffer = (boolean) offer;
                    CallV2Session self = (CallV2Session) session;
                    String remoteOffer = (String) request;
                    of.a_2 config = (of.a_2) listener;
                    RtcSignal message;
                    try {
                        // A local offer gives the offer type, otherwise answer. A null remote
                        // offer is passed on as an empty string.
                        String descriptionType = localOffer ? "offer" : "answer";
                        String description = self.negotiationId;
                        message = CallProtocol.buildSignal(descriptionType,
                                description,
                                remoteOffer == null ? "" : remoteOffer);
                    } catch (Exception failure) {
                        self.fail("local_description_failed");
                        return kotlin.Unit.INSTANCE;
                    }
                    CallMarker sink = self.transport;
                    String deliver = message.sdp;
                    // The session wraps the delivery stage before it goes to the transport, and
                    // the transport must be a CameraStateChannel for the cast below.
                    CallbackDispatcher deliveryStage = self.wrap(
                            new CallbackDispatcher(self, message, config, 7));
                    CameraStateChannel peer = (CameraStateChannel) sink;
                    // The description task runs on the channel's executor rather than on the
                    // calling thread.
                    peer.runOnExecutor(new SessionDescriptionTask(peer, localOffer, deliveryStage, deliver)::invoke);
                    return kotlin.Unit.INSTANCE;
                }
            }
        } catch (Throwable failure) {
            throw rethrow(failure);
        }
    }

    /** Rethrows a checked exception without declaring it. */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the original throwable keeps its type and stack.
        // The declared return type exists only so callers can write throw rethrow(...).
        throw (T) thrown;
    }
}

/*
 * Runs one step of a call media session against a shared CallV2Session, whose fields every branch
 * reads and writes. The variant is fixed at construction: 0 to 2 clear a pending restart, fail
 * with a candidate limit, or release the session. Variant 3 starts media once, registers a
 * callback on the camera state channel and, on the caller side, opens negotiation. Any other
 * variant is the periodic tick. It applies the timeouts, paces restarts, may start one automatic
 * retry, and sends queued signaling as a single SignalDrainTask guarded by keepOutput.
 */
package app.call2;

import callbacks.ValueSupplier;
import collect.CollectionUtils;
import collect.CollectionUtils2;
import collect.EmptyListHolder;
import kotlin.Unit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import journal.JournalEntry;
import listeners.SessionListener;
import unnamed.MediaCapabilityProvider;

public final class MediaSessionStep implements ValueSupplier {
    /**
     * Picks the branch in invoke(); 0 to 3 each have their own case, and any other value runs the
     * periodic tick.
     */
    public final int variant;
    public final CallV2Session session;

    public MediaSessionStep(CallV2Session session, int i) {
        this.variant = i;
        this.session = session;
    }

    @Override // callbacks.ValueSupplier
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                CallV2Session session = this.session;
                session.restartActive = false;
                app.journal.JournalEntry journalEntry = session.taskHandle;
                if (journalEntry != null) {
                    // The journal entry is stopped before its handle is cleared, and only then is
                    // a tick scheduled with true.
                    journalEntry.stop(0);
                }
                session.taskHandle = null;
                session.scheduleTick(true);
                break;
            case 1:
                this.session.fail("media_candidate_limit");
                break;
            case 2:
                this.session.release();
                break;
            case 3:
                CallV2Session session2 = this.session;
                // The mediaReady guard makes this branch run once; later calls return Unit without
                // changing anything.
                if (!session2.mediaReady) {
                    session2.mediaReady = true;
                    // The start time and the last-tick time take the same clock reading, so the
                    // tick's timeouts count from media start.
                    long longValue = ((Number) session2.clock.invoke()).longValue();
                    session2.startTimeMs = longValue;
                    session2.lastTickMs = longValue;
                    session2.stateListener.invoke(session2.connectionState);
                    CallMarker callMarker = session2.transport;
                    SessionListener sessionListener = new SessionListener(session2, 3);
                    SdpPolymorphPatcher sdpPatcher = new SdpPolymorphPatcher(session2, 1);
                    CameraStateChannel streamingProvider = (CameraStateChannel) callMarker;
                    streamingProvider.getClass();
                    boolean failed = false;
                    // The session is registered under the channel lock, so the check of failedFlag
                    // and released and the assignment cannot interleave with other holders of that
                    // lock. A released channel gets no session, and a failed one reports "failed"
                    // to the patcher after the lock is released.
                    synchronized (streamingProvider.lock) {
                        if (streamingProvider.failedFlag.get()) {
                            failed = true;
                        } else {
                            if (!streamingProvider.released.get()) {
                                streamingProvider.activeSession = sdpPatcher;
                            }
                        }
                    }
                    if (failed) {
                        sdpPatcher.invoke("failed");
                    } else {
                        // When the channel has not failed, the remaining setup runs on the
                        // channel's executor.
                        streamingProvider.runOnExecutor(new ScreenShareTask(streamingProvider, sessionListener, sdpPatcher, 2));
                    }
                    CallMarker callMarker2 = session2.transport;
                    boolean isCaller = session2.isCaller;
                    CameraStateChannel streamingProvider2 = (CameraStateChannel) callMarker2;
                    // closing follows the caller role, and closed takes the callbacks'
                    // audioRoutingEnabled flag; closed later decides which automatic retry block
                    // in the tick can fire.
                    streamingProvider2.closing = isCaller;
                    session2.closed = ((CameraStateChannel) session2.transport).callbacks.audioRoutingEnabled;
                    if (session2.isCaller) {
                        // Only the caller creates a negotiation id and sends the first
                        // negotiation.
                        session2.negotiationId = (String) session2.idGenerator.invoke();
                        session2.sendNegotiation(true, false, new MediaCapabilityProvider(25));
                    }
                }
                return Unit.INSTANCE;
            default:
                CallV2Session session4 = this.session;
                // Give up when media never connects in time or stays disconnected for too long.
                if (!session4.everConnected && session4.disconnectedAt == null) {
                    // Example: start 0, last tick 35000, now 45000. Elapsed is 45000, past 30000,
                    // but only 10000 has passed since the last tick, so there is no failure yet.
                    // At now 60000 the hard limit fails the session regardless.
                    long timestamp = session4.startTimeMs;
                    long startedAt = session4.lastTickMs;
                    long now = ((Number) session4.clock.invoke()).longValue();
                    long elapsed = now - timestamp;
                    if (elapsed >= 60000 || (elapsed >= 30000 && now - startedAt >= 15000)) {
                        session4.fail("media_timeout");
                        break;
                    }
                }
                Long disconnectedAt = session4.disconnectedAt;
                if (disconnectedAt != null) {
                    long disconnectedTime = disconnectedAt.longValue();
                    long sinceDisconnect = ((Number) session4.clock.invoke()).longValue() - disconnectedTime;
                    // Without a ready transport the session fails 10 s after the disconnect, with
                    // media_timeout. With one it gets 30 s and fails with media_recovery_timeout.
                    if (sinceDisconnect >= (!session4.isTransportReady() ? 10000 : 30000)) {
                        session4.fail(session4.isTransportReady() ? "media_recovery_timeout" : "media_timeout");
                        return Unit.INSTANCE;
                    }
                    // Restarts begin 2 s into a disconnect and are spaced at least 8 s apart. The
                    // flag passed is true only when the previous restart is at least 16 s old.
                    // Example: disconnected at 0, last restart at 1000, now 9500 gives 8500 ms, so
                    // a restart is requested with false.
                    if (session4.isTransportReady() && sinceDisconnect >= 2000) {
                        Long lastRestart = session4.restartTimeMs;
                        if (lastRestart == null || ((Number) session4.clock.invoke()).longValue() - lastRestart.longValue() >= 8000) {
                            Long previousRestart = session4.restartTimeMs;
                            session4.requestRestart(previousRestart != null && ((Number) session4.clock.invoke()).longValue() - previousRestart.longValue() >= 16000);
                        }
                    }
                }
                CallMarker callMarker3 = session4.transport;
                // Caller-side automatic retry once closed is set. The guard requires a ready,
                // idle, fully signaled session with no disconnect, fewer than 12 restart attempts
                // and an empty candidate queue.
                if (!session4.autoRetry && session4.isCaller && session4.closed) {
                    callMarker3.getClass();
                    if (session4.connectionAllowed && session4.isTransportReady() && !session4.restartSent && session4.pendingBatch == null && session4.activeTransaction == null && !session4.keepOutput && session4.localReady && session4.remoteReady && session4.signalingReady && session4.disconnectedAt == null && session4.restartAttempts < 12 && session4.candidateQueue.isEmpty()) {
                        // autoRetry is set first, so neither this block nor the next can fire
                        // while it stays true.
                        session4.autoRetry = true;
                        CameraStateChannel streamingProvider3 = (CameraStateChannel) callMarker3;
                        streamingProvider3.runOnExecutor(new PeerTrackTask(streamingProvider3, 2));
                        // restartTimeMs is saved and restored around tryRestart, so this restart
                        // does not shift the 8 s and 16 s disconnect pacing. polling copies
                        // whether tryRestart left a restart sent.
                        Long savedRestart = session4.restartTimeMs;
                        CallV2Session.tryRestart(session4, false, 1);
                        session4.restartTimeMs = savedRestart;
                        session4.polling = session4.restartSent;
                    }
                }
                CallMarker callMarker4 = session4.transport;
                // The same retry for a shut-down session that is not yet closed, but without the
                // empty-queue check. It marks the session closed and queues the video upgrade task
                // instead.
                if (!session4.closed && session4.shutdown && !session4.autoRetry && session4.isCaller) {
                    callMarker4.getClass();
                    if (session4.connectionAllowed && session4.isTransportReady() && !session4.restartSent && session4.pendingBatch == null && session4.activeTransaction == null && !session4.keepOutput && session4.localReady && session4.remoteReady && session4.signalingReady && session4.disconnectedAt == null && session4.restartAttempts < 12) {
                        session4.autoRetry = true;
                        session4.closed = true;
                        CameraStateChannel streamingProvider4 = (CameraStateChannel) callMarker4;
                        streamingProvider4.runOnExecutor(new VideoUpgradeTask(streamingProvider4, true, 0));
                        Long savedRestart2 = session4.restartTimeMs;
                        CallV2Session.tryRestart(session4, false, 1);
                        session4.restartTimeMs = savedRestart2;
                        session4.polling = session4.restartSent;
                    }
                }
                // keepOutput means a drain is still in flight, so this tick only records in
                // pendingDrain that another drain is wanted.
                if (session4.keepOutput) {
                    session4.pendingDrain = true;
                    break;
                } else if (session4.restartActive) {
                    break;
                } else {
                    PendingTask pendingTask = session4.pendingBatch;
                    boolean drainComplete = session4.drainComplete;
                    RtcWorkHandle rtcWorkHandle = null;
                    // The active transaction joins this batch only after drainComplete, or for the
                    // callee when a batch is pending and the remote side is ready.
                    if (drainComplete || (pendingTask != null && !session4.isCaller && session4.remoteReady)) {
                        rtcWorkHandle = session4.activeTransaction;
                    }
                    Object token = session4.restartToken.get();
                    boolean includeSignal = true;
                    // The signal is left out in three cases: an active transaction is being held
                    // back; the caller is not locally ready and has no pending batch; or the
                    // restart token is the guard token and no transaction goes with it.
                    if ((session4.activeTransaction != null && rtcWorkHandle == null) || (session4.isCaller && !session4.localReady && pendingTask == null) || (token == session4.guardToken && rtcWorkHandle == null)) {
                        includeSignal = false;
                    }
                    boolean signalOnly = pendingTask == null && rtcWorkHandle == null && includeSignal;
                    // Candidates are taken only when there is no pending batch and localReady is
                    // set. At most 2 are taken, fewer as other slots use up the budget of 4.
                    // Example: no transaction, signal included gives min(2, 4-0-0-1) = 2.
                    List batch = (pendingTask != null || (!session4.localReady && pendingTask == null)) ? EmptyListHolder.INSTANCE : CollectionUtils.take(session4.candidateQueue, Math.min(2, 4 - (pendingTask == null ? 0 : 1) - (rtcWorkHandle == null ? 0 : 1) - (includeSignal ? 1 : 0)));
                    Iterator it = batch.iterator();
                    while (it.hasNext()) {
                        ((PendingTask) it.next()).done = true;
                    }
                    // With nothing to send, the tick ends here and keepOutput stays unset.
                    if (pendingTask == null && rtcWorkHandle == null && batch.isEmpty() && !includeSignal) {
                        break;
                    }
                    // Each payload is copied, so later changes to the queued tasks' arrays do not
                    // change what is dispatched.
                    byte[] payloadCopy = pendingTask == null ? null : Arrays.copyOf(pendingTask.payloadJson, pendingTask.payloadJson.length);
                    ArrayList payloads = new ArrayList(CollectionUtils2.sizeOrDefault(batch, 10));
                    Iterator it2 = batch.iterator();
                    while (it2.hasNext()) {
                        byte[] payload = ((PendingTask) it2.next()).payloadJson;
                        payloads.add(Arrays.copyOf(payload, payload.length));
                    }
                    // Set before dispatch, so the next tick only records pendingDrain until this
                    // flag is cleared.
                    session4.keepOutput = true;
                    // Only the callee sending a pending batch holds the limiter. reservedFlag1 is
                    // set under the gate's monitor unless reservedFlag2 is already set.
                    boolean holdLimiter = (session4.isCaller || pendingTask == null) ? false : true;
                    if (holdLimiter) {
                        DebounceGate debounceGate = session4.rateLimiter;
                        synchronized (debounceGate) {
                            if (!debounceGate.reservedFlag2) {
                                debounceGate.reservedFlag1 = true;
                            }
                        }
                    }
                    session4.dispatcher.invoke(new SignalDrainTask(holdLimiter, session4, signalOnly, pendingTask, rtcWorkHandle, batch, includeSignal, payloadCopy, payloads, token));
                    break;
                }
        }
        return Unit.INSTANCE;
    }
}

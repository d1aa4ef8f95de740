/*
 * Holds the signaling state of one call's peer connection and drives ICE restarts, candidate
 * sending and teardown. Readiness flags, the current negotiation id, the queued outgoing payloads
 * and the active transaction are shared by all methods. Transport work runs on the
 * CameraStateChannel executor, and session work such as ticks and callback runners goes through
 * the injected dispatcher. The closing flag is the one-shot switch: whichever of close or fail
 * sets it first does the teardown, and most other entry points return early once it is set.
 * updateConnectionState derives "connecting", "reconnecting" or "connected" from the flags and
 * reports changes to stateListener.
 */
package app.call2;

import app.analytics.Analytics;
import app.call.ActionRunner;
import app.collections.QueueOps;
import app.journal.JournalEntry;
import app.tracing.CallTraces;
import app.transfer.v2.CameraManagerCallback;
import camera.session.CallbackDispatcher;
import kotlin.collections.ArrayDeque;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import unnamed.MediaCapabilityProvider;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

public final class CallV2Session {
    public final boolean isCaller;
    public final CallMarker transport;
    public final PayloadChannel scheduler;
    public final Function1 dispatcher;
    public final Function0 clock;
    public final Function1 stateListener;
    public final Function1 errorListener;
    public final Function0 idGenerator;
    /**
     * Starts at -1, meaning not yet computed; updateIceState later sets it to 0 or 1.
     */
    public volatile int iceState;
    /**
     * Collects each negotiation id that tryRestart retires.
     */
    public final HashSet usedNegotiationIds;
    public final CallTrace tracer;
    public final AtomicBoolean closing;
    /**
     * Set while a tick task is queued, so that scheduleTick enqueues at most one at a time.
     */
    public final AtomicBoolean tickScheduled;
    public final AtomicInteger pendingCount;
    public String connectionState;
    public final ArrayDeque<PendingTask> candidateQueue;
    /**
     * Holds an identity token; a forced tick installs a fresh object so that comparisons against
     * an older token fail.
     */
    public final AtomicReference restartToken;
    public final DebounceGate rateLimiter;

    public boolean transportReady;
    public boolean localReady;
    public boolean remoteReady;
    public boolean mediaReady;
    public boolean forceRestart;
    public boolean autoRetry;
    public boolean connectionAllowed;
    public boolean videoRequested;

    public boolean closed;
    public boolean polling;
    public boolean signalingReady;
    public boolean iceConnected;
    public boolean shutdown;
    public boolean restartSent;
    public boolean everConnected;
    public Long restartTimeMs;
    /**
     * Both restart paths stop once this reaches 12.
     */
    public int restartAttempts;

    public String negotiationId;
    public Long disconnectedAt;
    public PendingTask pendingBatch;
    public int retryCount;
    public int attemptCount;
    public RtcWorkHandle activeTransaction;
    public boolean drainComplete;
    public boolean keepOutput;
    /** A tick came while a drain was in flight. */
    public boolean pendingDrain;
    /** Restart token whose signal was last sent; without a transaction it is not sent again. */
    public Object guardToken;
    public boolean restartActive;
    public JournalEntry taskHandle;
    public volatile String endReason;
    public Object tag;
    public long lastTickMs;
    public long startTimeMs;
    /** Cleared when a delivery step was refused; set again once dispatched session work has run. */
    public volatile boolean stable;


    public CallV2Session(
            final boolean isCaller,
            CallMarker transport,
            PayloadChannel scheduler,
            Function1 dispatcher,
            final Function0 clock,
            final Function1 stateListener,
            final Function1 errorListener
    ) {
        this.iceState = -1;
        this.usedNegotiationIds = new HashSet();
        this.tracer = CallTraces.current();
        this.closing = new AtomicBoolean(false);
        this.tickScheduled = new AtomicBoolean(false);
        this.pendingCount = new AtomicInteger(0);
        this.connectionState = "connecting";
        this.candidateQueue = new ArrayDeque<>();
        this.restartToken = new AtomicReference(new Object());
        this.rateLimiter = new DebounceGate();
        // The id generator is invoked for each new negotiation id and request id, and its result
        // is cast to String.
        MediaCapabilityProvider mediaCapabilityProvider = new MediaCapabilityProvider(28);
        this.isCaller = isCaller;
        this.transport = transport;
        this.scheduler = scheduler;
        this.dispatcher = dispatcher;
        this.clock = clock;
        this.stateListener = stateListener;
        this.errorListener = errorListener;
        this.idGenerator = mediaCapabilityProvider;
    }

    /**
     * Bit 1 of flags forces forceRestart to false, and bit 2 selects an ICE-only restart. For
     * example, flags 3 gives forceRestart false and iceOnly true, while flags 2 keeps the caller's
     * forceRestart. Only the caller restarts, and only with the transport ready, no pending batch,
     * both sides ready, an existing id and fewer than 12 attempts.
     */
    public static void tryRestart(CallV2Session session, boolean forceRestart, int flags) {
        if ((flags & 1) != 0)
            forceRestart = false;

        boolean iceOnly = (flags & 2) != 0;

        final String previousNegotiationId = session.negotiationId;
        if (!session.isCaller)
            return;

        if (!session.isTransportReady())
            return;

        // A restart already in progress blocks a new one unless it is forced and no transaction is
        // active. For example, restartSent true, forceRestart true and activeTransaction null lets
        // the restart proceed.
        if (session.restartSent && (!forceRestart || session.activeTransaction != null))
            return;

        if (session.pendingBatch != null)
            return;

        if (!session.localReady)
            return;

        if (!session.remoteReady)
            return;

        if (session.restartAttempts >= 12 || previousNegotiationId == null)
            return;

        session.restartAttempts++;
        // The old id is retired before a new one is generated, so the set holds every id this
        // session has replaced.
        session.usedNegotiationIds.add(previousNegotiationId);
        session.negotiationId = (String) session.idGenerator.invoke();
        session.restartSent = true;
        // Clearing localReady while setting restartSent lets updateConnectionState report
        // "connected" if signaling and the remote side are ready, and "reconnecting" otherwise.
        session.localReady = false;
        session.restartTimeMs = (Long) session.clock.invoke();
        // The candidate queue is pruned in place, and the counters are reset so that the new
        // negotiation starts its counts from zero.
        QueueOps.filterInPlace(session.candidateQueue, new CallUtilFunctions(0));
        session.pendingCount.set(0);
        session.retryCount = 0;
        session.attemptCount = 0;
        session.updateConnectionState();
        session.polling = false;
        CallTrace trace = session.tracer;
        if (trace != null) {
            // The trace records 1 for an ICE-only restart and 5 for a full one.
            int eventValue = iceOnly ? 1 : 5;
            trace.record(0, eventValue, "rtc.restart", "event");
        }
        session.sendNegotiation(true, iceOnly, new MediaCapabilityProvider(25));
        // Invoked even if updateConnectionState already reported this state, so the listener can
        // see the same value twice.
        session.stateListener.invoke(session.connectionState);
    }

    /**
     * Sends the candidate at index through the transport executor. The step is abandoned when
     * closing, or when transaction is no longer the active one, so work for a superseded
     * transaction stops. Reaching index == list.size() marks the drain complete and schedules a
     * non-forced tick; an empty list does this immediately.
     */
    public final void sendCandidate(final List list, final RtcWorkHandle transaction, final int index) {
        if (this.closing.get() || this.activeTransaction != transaction) {
            return;
        }

        if (index == list.size()) {
            this.drainComplete = true;
            scheduleTick(false);
            return;
        }

        final RtcSignal candidate = (RtcSignal)list.get(index);

        // A queued candidate must carry its line, mid and line index.
        String candidateLine = candidate.candidate;
        // getClass() serves as a null check, throwing NullPointerException when the field is
        // missing.
        candidateLine.getClass();

        String sdpMid = candidate.sdpMid;
        sdpMid.getClass();

        Integer boxedLineIndex = candidate.sdpMLineIndex;
        boxedLineIndex.getClass();
        // Unboxing also throws on null, but the call above already rejected that case.
        int sdpMLineIndex = boxedLineIndex;
        CameraManagerCallback cameraManagerCallback = new CameraManagerCallback(this, list, transaction, index);


        // The callback is wrapped so that it carries its own delivered-once flag.
        CallbackDispatcher callbackWrapped = this.wrapCallback(cameraManagerCallback);
        CameraStateChannel ch = (CameraStateChannel) transport;
        ch.runOnExecutor(new IceCandidateTask(ch, callbackWrapped, sdpMid, sdpMLineIndex, candidateLine));
    }

    /**
     * Tears down queued output. It resets the rate limiter, ends the journal entry with -1, zeroes
     * and drops every serialized payload, and then, unless keepOutput is set, finishes the active
     * transaction.
     */
    public final void release() {
        ArrayDeque<PendingTask> q = candidateQueue;
        DebounceGate rl = rateLimiter;
        // Locks the gate that canSendRateLimited also locks, so a concurrent check sees either the
        // old state or the fully reset state.
        synchronized (rl) {
            rl.lastTimestamp = null;
            rl.timestampSet = true;
            rl.reservedFlag1 = false;
            rl.reservedFlag2 = true;
        }
        restartActive = false;
        JournalEntry journal = taskHandle;
        if (journal != null)
            journal.end(-1);

        taskHandle = null;

        PendingTask pb = pendingBatch;
        if (pb != null) {
            byte[] buf = pb.payloadJson;
            // Payload bytes are overwritten before the reference is dropped.
            Arrays.fill(buf, 0, buf.length, (byte) 0);
        }
        pendingBatch = null;
        for (PendingTask task : q) {
            byte[] buf = task.payloadJson;
            Arrays.fill(buf, 0, buf.length, (byte) 0);
        }
        q.clear();
        // With keepOutput set, the active transaction is left open; only the queued payloads are
        // cleared.
        if (keepOutput) {
            return;
        }
        RtcWorkHandle at = activeTransaction;
        if (at != null) {
            // Cleared before finishing, so that a sendCandidate step still in flight for this
            // transaction sees a mismatch and stops.
            activeTransaction = null;
            scheduler.finish(new CloseAction(at, 2));
        }

    }

    public final void close() {
        // The compare-and-set makes close and fail mutually exclusive, and only the first call
        // does anything.
        if ((this.closing.compareAndSet(false, true)) != false) {
            CameraStateChannel ch = (CameraStateChannel) this.transport;
            ch.release();
            MediaSessionStep mediaSessionStep = new MediaSessionStep(this, 2);
            this.dispatcher.invoke(mediaSessionStep);
        }
    }

    /**
     * Records the first clock reading in the rate limiter (setTimestampOnce) and then asks the
     * channel executor to create an SDP. Each call gets its own completion flag, shared with its
     * callback.
     */
    public final void sendNegotiation(boolean negotiating, boolean combineCandidates, Function0 commandProvider) {
        long timestampUs = ((Number) this.clock.invoke()).longValue();
        this.rateLimiter.setTimestampOnce(timestampUs);
        AtomicBoolean completed = new AtomicBoolean(false);
        CameraCaptureCallback callback = new CameraCaptureCallback(completed, this, negotiating, commandProvider::invoke);


        CameraStateChannel ch = (CameraStateChannel) this.transport;
        ch.runOnExecutor(new CreateSdpTask(ch, negotiating, combineCandidates, callback));
    }

    public final void fail(String message) {
        if ((this.closing.compareAndSet(false, true)) != false) {
            String endReason;
            endReason = null;
            // The hash switch is paired with equals, so only the exact strings match. Any other
            // message leaves endReason null, which becomes "signaling" below.
            switch (message.hashCode()) {
                case -1892268622:
                    if (message.equals("media_recovery_timeout"))
                        endReason = "recovery_timeout";
                    break;
                case 517006627:
                    if (message.equals("media_connection_failed"))
                        endReason = this.iceConnected ? "ice_failed" : "ice_failed_no_relay";

                    break;
                case 1585594374:
                    // For example, "media_timeout" with disconnectedAt null, both sides ready and
                    // iceConnected false gives "ice_failed_no_relay"; if either side is not ready,
                    // it gives "setup_timeout".
                    if (message.equals("media_timeout")) {
                        if (this.disconnectedAt != null)
                            endReason = "disconnected_timeout";
                        else if (this.remoteReady && this.localReady)
                            endReason = this.iceConnected ? "ice_timeout" : "ice_failed_no_relay";
                        else
                            endReason = "setup_timeout";

                    }
                    break;
            }


            this.endReason = endReason != null ? endReason : "signaling";
            // The order matters: the channel is released, then the queued output, and only then is
            // the listener given the original message, not the mapped reason.
            CameraStateChannel ch = (CameraStateChannel) this.transport;
            ch.release();
            this.release();
            this.errorListener.invoke(message);
        }
    }

    public final void setStable(boolean stable) {
        this.stable = stable;
    }

    /**
     * everConnected latches the first time the state reaches "connected", so the transport counts
     * as ready only after one full connection.
     */
    public final boolean isTransportReady() {
        boolean ready = this.transportReady;
        boolean connected = this.everConnected;
        return ready && connected;
    }

    /**
     * Runs block inside a trace span that is ended with 0 even if block throws. Once closing, the
     * block is skipped, "Check failed." is reported and null is returned.
     */
    public final Object traced(String name, Function0 block) {
        if (!this.closing.get()) {
            JournalEntry h;
            CallTrace trace = this.tracer;
            if (trace != null) h = trace.begin(0, name);
            else h = null;
            try {
                return block.invoke();
            } finally {
                if (h != null) h.end(0);
            }
        }
        Analytics.report("Check failed.");
        return null;
    }

    /**
     * Does nothing once closed. The result is 1 only when connection is allowed and the transport
     * is ready, and it is mirrored into the channel's videoPermission.
     */
    public final void updateIceState() {
        if (this.closed) return;

        this.iceState = (this.connectionAllowed && this.transportReady) ? 1 : 0;
        CallMarker t2 = this.transport;
        CameraStateChannel ch2 = (CameraStateChannel) t2;
        ch2.videoPermission = this.iceState == 1;

    }

    public final CallbackDispatcher wrap(Function1 callback) {
        return wrapCallback(callback);
    }

    /**
     * Each wrapper gets a fresh delivered flag, so wrappers never share delivery state.
     */
    public final CallbackDispatcher wrapCallback(Function1 callback) {
        AtomicBoolean delivered = new AtomicBoolean(false);
        return new CallbackDispatcher(delivered, this, callback, 8);
    }

    /**
     * The trace span begins at enqueue time and is handed to the runner, so it also covers the
     * time spent waiting in the dispatcher queue.
     */
    public final void postCallback(Function0 block) {
        CallTrace trace = this.tracer;
        JournalEntry traceHandle = null;
        if (trace != null)
            traceHandle = trace.begin(0, "rtc.callback_queue");
        ActionRunner runner = new ActionRunner(traceHandle, this, block, 27);
        this.dispatcher.invoke(runner);
    }

    /**
     * The caller restarts directly through tryRestart with flags 2, which means ICE-only while
     * keeping forceInitiator. The callee instead queues a restart_request for the caller to act
     * on.
     */
    public final void requestRestart(boolean forceInitiator) {
        final String prevNegotiationId = this.negotiationId;
        if (!this.isTransportReady()) {
            return;
        }

        // These are the same limits tryRestart applies, checked here so the callee path obeys them
        // too.
        if ((this.restartSent && !forceInitiator) || this.pendingBatch != null || this.restartAttempts >= 12 || prevNegotiationId == null) {
            return;
        }

        if (this.isCaller) {
            tryRestart(this, forceInitiator, 2);
            return;
        }
        if (this.restartSent)
            return;
        this.restartTimeMs = (Long) this.clock.invoke();
        try {
            ArrayDeque<PendingTask> queue = this.candidateQueue;
            String requestId = (String) this.idGenerator.invoke();
            String uuidString = prevNegotiationId;
            // The previous id must be a canonical, random (version 4) RFC 4122 UUID that matches
            // its own round-trip string. A parse failure or a mismatch lands in the catch and
            // fails the session with "invalid_local_candidate".
            UUID uuid = UUID.fromString(uuidString);
            if (!Intrinsics.areEqual(uuid.toString(), uuidString) || uuid.version() != 4 || uuid.variant() != 2) {
                throw new IllegalArgumentException("Failed requirement.");
            }

            RtcSignal restartReq = new RtcSignal("restart_request", prevNegotiationId, null, null, null, null);
            byte[] jsonBytes = restartReq.toJsonBytes();


            MediaCapabilityProvider callback = new MediaCapabilityProvider(25);
            PendingTask task = new PendingTask(requestId, jsonBytes, callback);
            task.state = 0;
            queue.addLast(task);
            CallTrace trace = this.tracer;
            if (trace != null)
                trace.record(0, 1, "rtc.restart", "event");

            // A non-forced tick picks up the newly queued task and leaves the restart token
            // unchanged.
            this.scheduleTick(false);

            this.stateListener.invoke(this.connectionState);
        } catch (Exception exception) {
            this.fail("invalid_local_candidate");
        }
    }

    /**
     * Does nothing once closing. A forced call always installs a new restart token, even when a
     * tick is already queued; in that case no second task is enqueued.
     */
    public final void scheduleTick(boolean force) {
        if (this.closing.get())
            return;

        if (force) {
            Object token = new Object();
            this.restartToken.set(token);
        }

        if (this.tickScheduled.compareAndSet(false, true)) {
            JournalEntry journal = null;
            CallTrace trace = this.tracer;
            if (trace != null) {
                journal = trace.begin(0, "rtc.tick_queue");
            }
            PeerTask task = new PeerTask(journal, 6, this);
            this.dispatcher.invoke(task);
        }
    }

    /**
     * For example, signalingReady and remoteReady with restartSent true and localReady false gives
     * "connected". With disconnectedAt set but the other flags not all true, it gives
     * "reconnecting". The listener is called only when the value changes.
     */
    public final void updateConnectionState() {
        String newState;
        if (this.signalingReady && this.remoteReady && (this.localReady || this.restartSent))
            newState = "connected";
        else if (this.disconnectedAt != null || this.restartSent)
            newState = "reconnecting";
        else
            newState = "connecting";

        if (newState.equals("connected")) {
            this.everConnected = true;
        }
        boolean equals = Intrinsics.areEqual(this.connectionState, newState);
        if (!equals) {
            this.connectionState = newState;
            this.stateListener.invoke(newState);
        }
    }

    /**
     * Only a callee that is not closing may send. Under the gate lock, a pending grant (flag 1
     * set, flag 2 clear) is consumed first. Otherwise the send is refused if include_v2 is set, if
     * a grant was already used (flag 3), or if the timestamp is not recent. A successful check
     * sets flag 3, so at most one grant passes until the gate is reset.
     */
    public final boolean canSendRateLimited(boolean include_v2) {
        if (this.isCaller || this.closing.get())
            return false;
        DebounceGate gate = this.rateLimiter;
        long timestampMs = ((Number)this.clock.invoke()).longValue();
        synchronized (gate) {
            if (gate.reservedFlag1 && !gate.reservedFlag2) {
                gate.reservedFlag2 = true;
                gate.reservedFlag3 = true;
                return true;
            }
            if (include_v2 || gate.reservedFlag3 || !gate.isRecent(timestampMs))
                return false;
            gate.reservedFlag3 = true;
            return true;
        }
    }
}

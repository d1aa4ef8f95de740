/*
 * Sends one batch of a calls-v2 session's signalling. Then, in every case, it wipes the byte
 * arrays, frees the limiter hold and schedules the next tick. The session's closing flag and
 * restartToken decide whether anything is sent at all. activeTransaction and guardToken are
 * written on the session for later ticks to read.
 */
package app.call2;

import java.util.Arrays;
import java.util.List;

/**
 * One drain of a calls-v2 session's outgoing signalling, posted by the tick: unless the session
 * is closing or a restart replaced the token, the transaction becomes the active one and the
 * pending payload and the taken candidates are sent. Afterwards the copies are wiped, the rate
 * limiter hold (if taken) is released and the next tick is scheduled.
 */
public final class SignalDrainTask implements Runnable {
    public final boolean holdLimiter;
    public final CallV2Session session;
    public final boolean signalOnly;
    public final PendingTask pendingTask;
    public final RtcWorkHandle transaction;
    public final List batch;
    public final boolean includeSignal;
    public final byte[] payload;
    public final List<byte[]> candidates;
    public final Object token;

    public SignalDrainTask(boolean holdLimiter, CallV2Session session, boolean signalOnly, PendingTask pendingTask,
            RtcWorkHandle transaction, List batch, boolean includeSignal, byte[] payload, List candidates, Object token) {
        this.holdLimiter = holdLimiter;
        this.session = session;
        this.signalOnly = signalOnly;
        this.pendingTask = pendingTask;
        this.transaction = transaction;
        this.batch = batch;
        this.includeSignal = includeSignal;
        this.payload = payload;
        this.candidates = candidates;
        this.token = token;
    }

    @Override
    public void run() {
        try {
            // The token is compared by reference, so an equal but distinct object counts as
            // replaced. Returning here still runs the finally block.
            if (session.closing.get() || session.restartToken.get() != token) {
                return;
            }
            if (transaction != null) {
                session.activeTransaction = transaction;
            }
            if (payload != null) {
                // The payload goes out under the pending task's type before any candidates. The
                // candidates follow in list order under the type "candidate".
                session.scheduler.send(pendingTask.type, payload);
            }
            // candidates must not be null; an empty list sends nothing.
            for (byte[] candidate : candidates) {
                session.scheduler.send("candidate", candidate);
            }
            if (includeSignal) {
                // This token's signal is out; later ticks without a transaction do not send it again.
                session.guardToken = token;
            }
        } finally {
            // The arrays are zeroed in place, so any other holder of the same arrays sees zeros
            // too, whether or not anything was sent.
            if (payload != null) {
                Arrays.fill(payload, (byte) 0);
            }
            for (byte[] candidate : candidates) {
                Arrays.fill(candidate, (byte) 0);
            }
            if (holdLimiter) {
                DebounceGate gate = session.rateLimiter;
                // Cleared under the gate's own monitor, and only when this drain took the hold.
                synchronized (gate) {
                    gate.reservedFlag1 = false;
                }
            }
            session.keepOutput = false;
            session.scheduleTick(false);
        }
    }
}

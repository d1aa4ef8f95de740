/*
 * Runs one asynchronous attempt source for a single pending state and lets callers restart, resume
 * or stop it. schedule creates that state and starts it; startAttempt sets its finished flag while
 * an attempt is in flight and hands the source a RetryContinuation carrying the start time. resume
 * and stop clear its value and run its handler once.
 */
package app.call2;

import unnamed.MediaCapabilityProvider;
import runtime.Ref;
import app.transfer.RetryContinuation;
import guards.StateChecks;
import preconditions.Require;
import callbacks.BinaryFunction;
import callbacks.UnaryFunction;
import callbacks.ValueSupplier;

public final class RetryScheduler {
    public final BinaryFunction policy;
    public final ValueSupplier clock;
    public final long timeoutMillis;
    public PendingCallState pending;
    public String state;
    public final long[] delaysMillis;

    public RetryScheduler(BinaryFunction policy, int mask) {
        MediaCapabilityProvider clock = new MediaCapabilityProvider(26);
        // Bit 4 of mask picks a 30000 ms timeout, otherwise 1000 ms; the check below requires 1000
        // to 30000 inclusive.
        long timeoutMillis = (mask & 4) != 0 ? 30000L : 1000L;
        this.policy = policy;
        this.clock = clock;
        this.timeoutMillis = timeoutMillis;
        if (1000L > this.timeoutMillis || this.timeoutMillis >= 30001L) {
            Require.fail("Failed requirement.");
            throw null;
        }
        this.state = "stopped";
        this.delaysMillis = new long[]{250L, 1000L, 2000L, 5000L, 10000L};
    }


    public final void startAttempt(PendingCallState pendingCallState) {
        // Ignores a state that is no longer the pending one or already has an attempt in flight,
        // so overlapping triggers start only one attempt.
        if (this.pending != pendingCallState || pendingCallState.finished) {
            return;
        }
        pendingCallState.value = null;
        pendingCallState.handler = null;
        pendingCallState.finished = true;
        this.state = "running";
        long startedAt = ((Number) clock.invoke()).longValue();
        kotlin.jvm.internal.Ref.BooleanRef ref = new kotlin.jvm.internal.Ref.BooleanRef();
        RetryContinuation continuation = new RetryContinuation(ref, this, pendingCallState, startedAt);
        try {
            pendingCallState.source.invoke(continuation);
        } catch (Exception e) {
            // A source that throws synchronously is answered through the same continuation with
            // BLOCKED, so failures follow the normal completion path.
            continuation.invoke(RetryState.BLOCKED);
        }
    }

    /** startAttempt under the name the retry timer uses. */
    public final void run(PendingCallState pendingCallState) {
        startAttempt(pendingCallState);
    }
    /** Schedules the pending attempt again at once: the same as resume. */
    public final void schedule() {
        resume();
    }

    public final void resume() {
        PendingCallState pendingCallState = this.pending;
        if (pendingCallState != null) {
            // Resets the retry count and value and runs any handler once, clearing it after; if an
            // attempt is still in flight it only marks the state cancelled instead of starting a
            // second one.
            pendingCallState.count = 0;
            pendingCallState.value = null;
            kotlin.jvm.functions.Function0 handler = pendingCallState.handler;
            if (handler != null) {
                handler.invoke();
            }
            pendingCallState.handler = null;
            if (pendingCallState.finished) {
                pendingCallState.cancelled = true;
            } else {
                startAttempt(pendingCallState);
            }
        }
    }

    public final void retryIfRequired() {
        if (pending != null && this.state.equals("retry_required")) {
            resume();
        }
    }

    public final void schedule(UnaryFunction producer) {
        // Only one pending state may exist; a second schedule before stop fails the check.
        if (pending == null) {
            pending = new PendingCallState(producer);
            startAttempt(pending);
            return;
        }
        StateChecks.fail("Check failed.");
    }

    public final void stop() {
        PendingCallState pendingCallState = this.pending;
        // Detaches the pending state first, so a later startAttempt on it sees a different pending
        // state and does nothing; its handler still runs once.
        this.pending = null;
        this.state = "stopped";
        if (pendingCallState != null) {
            pendingCallState.value = null;
        }
        if (pendingCallState != null) {
            kotlin.jvm.functions.Function0 handler = pendingCallState.handler;
            if (handler != null) {
                handler.invoke();
            }
        }
        if (pendingCallState != null) {
            pendingCallState.handler = null;
        }
    }
}

/*
 * The two constructors fill separate sets of fields and leave the other kind's fields null. Any
 * kind other than 3 only calls start. Kind 3 sets its trace as the thread's current trace while
 * onAttached runs, restores the previous trace, and then passes the outcome to
 * CallIcePreparation.completeFrom.
 */
package app.cache;

import java.io.Serializable;

import app.call2.CallAccountAuthority;
import app.call2.CallIcePreparation;
import app.call2.CallTrace;
import app.core.ShareStore;
import callbacks.ValueSupplier;
import results.Failure;
import results.Pair2;

/**
 * A background call task, by kind. Kind 2 is a signed account request (action, target, label and
 * the SHA-256 of its body, for the owner's share store) that is started once. Kind 3 is one ICE
 * preparation attempt: under its trace it loads the ICE configuration (onAttached) and hands the
 * preparation the pair of that configuration and the step to run when it is taken (onPrepared),
 * or the failure; the preparation keeps it only while the attempt's token is still pending, and
 * then runs the completion (onFailure).
 */
public final class VideoMuxTask implements ValueSupplier {
    public final int kind;
    public final Object owner;
    public final Object token;
    public final CallTrace trace;
    public final String action;
    public final String target;
    public final String label;
    public final byte[] bodyDigest;
    public final ValueSupplier onPrepared;
    public final ValueSupplier onAttached;
    public final ValueSupplier onFailure;
    /**
     * Written only inside the synchronized start, so when two threads race to start, exactly one
     * succeeds.
     */
    public boolean started;
    public long startedAtNanos;

    public VideoMuxTask(CallAccountAuthority authority, ShareStore store, String action, String target, String label,
            byte[] bodyDigest, int kind) {
        this.kind = kind;
        this.owner = authority;
        this.token = store;
        this.trace = null;
        this.action = action;
        this.target = target;
        this.label = label;
        this.bodyDigest = bodyDigest;
        this.onPrepared = null;
        this.onAttached = null;
        this.onFailure = null;
    }

    public VideoMuxTask(CallIcePreparation preparation, Object token, CallTrace trace, ValueSupplier onPrepared,
            ValueSupplier onAttached, ValueSupplier onFailure, int kind) {
        this.kind = kind;
        this.owner = preparation;
        this.token = token;
        this.trace = trace;
        this.action = null;
        this.target = null;
        this.label = null;
        this.bodyDigest = null;
        this.onPrepared = onPrepared;
        this.onAttached = onAttached;
        this.onFailure = onFailure;
    }

    /** Starts the request once; a second start is a programming error. */
    public final synchronized void start() {
        if (started) {
            throw new IllegalStateException("Request already started: " + action);
        }
        started = true;
        startedAtNanos = System.nanoTime();
    }

    @Override
    public Object invoke() {
        // Invoking a task of a kind other than 3 a second time throws, because start refuses to
        // run twice.
        if (kind != 3) {
            start();
            return null;
        }
        // The previous trace is saved so an outer run on the same thread gets it back. When there
        // was none, the slot is removed rather than set to null.
        Object previous = CallTrace.perThread.get();
        CallTrace.perThread.set(trace);
        Serializable outcome;
        try {
            // onPrepared is not run here; it travels in the pair for the preparation to use. Any
            // Throwable from onAttached, errors included, becomes a Failure instead of
            // propagating.
            outcome = new Pair2(onAttached.invoke(), onPrepared);
        } catch (Throwable error) {
            outcome = new Failure(error);
        } finally {
            if (previous == null) {
                CallTrace.perThread.remove();
            } else {
                CallTrace.perThread.set(previous);
            }
        }
        // Runs after the trace is restored, so completeFrom executes under the caller's trace, not
        // this attempt's.
        CallIcePreparation.completeFrom((CallIcePreparation) owner, onFailure, token, outcome);
        return null;
    }
}

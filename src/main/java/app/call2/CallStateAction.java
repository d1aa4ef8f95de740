/*
 * Applies one of four call-state steps to a CallSession, chosen by kind when the action is built.
 * Kinds 0 and 1 take an upstream Result. Kind 0 records the current elapsedRealtime after success
 * and posts a release step. Kind 1 decides whether audio is enabled and always posts a release
 * step. Kind 2 and every other kind take a callback, which they either answer at once or pass into
 * work submitted through CallRegistry. The session's lock holder is shared between branches: kind
 * 1 clears its target, and the default branch reads that target as a retry time.
 */
package app.call2;

import android.os.SystemClock;

import app.call.dispatch.DispatchCallable;
import app.core.DelegateHolder;
import app.transfer.CallWakeHandler;
import callinfo.CallInfo;
import callbacks.UnaryFunction;
import kotlin.jvm.internal.Intrinsics;
import core.Failure;
import core.Pair2;
import core.Result;
import kotlin.Unit;

public final class CallStateAction implements UnaryFunction {
    public final int kind;
    public final CallSession call;

    public CallStateAction(CallSession call, int kind) {
        this.kind = kind;
        this.call = call;
    }

    /**
     * What the argument is depends on kind: a Result for kinds 0 and 1, a UnaryFunction callback
     * for the rest; a mismatch fails with ClassCastException.
     */
    @Override
    public final Object invoke(Object upstreamResult) {
        Object value = null;
        boolean granted = false;
        switch (kind) {
            case 0: {
                CallSession session = this.call;
                // A Failure value means the upstream step failed; then nothing changes and no
                // release step is posted.
                if (!(((Result) upstreamResult).value instanceof Failure)) {
                    session.addSourceType = true;
                    session.lock.setOffset(SystemClock.elapsedRealtime());
                    CallRegistry.mainHandler.post(new ReleaseRunnable(session, 2));
                }
                return Unit.INSTANCE;
            }
            case 1: {
                CallSession session = this.call;
                Result upstream = (Result) upstreamResult;
                // Clearing target here also drops any retry time that the default branch would
                // read from the same holder.
                session.lock.target = null;
                Object outcome = upstream.value;
                if (!(outcome instanceof Failure)) {
                    value = outcome;
                }
                // audioEnabled becomes true only when the upstream succeeded, its Pair2's second
                // element is Boolean.TRUE and CallRegistry.canStart() agrees; a failure, a null
                // value or FALSE leaves it false.
                if (value != null ? Intrinsics.areEqual(((Pair2) value).getSecond(), Boolean.TRUE) : false) {
                    if (CallRegistry.canStart()) {
                        granted = true;
                    }
                }
                session.audioEnabled = granted;
                CallRegistry.mainHandler.post(new ReleaseRunnable(session, 1));
                return Unit.INSTANCE;
            }
            case 2: {
                CallSession session = this.call;
                UnaryFunction permitMap = (UnaryFunction) upstreamResult;
                // Detaching applies only to the foreground session that is closed but not yet
                // started; in every other case the callback is answered with TRUE at once.
                if (CallRegistry.foregroundSession == session && session.closed && !session.started) {
                    session.store.setAccountState(DetachReason.DETACHED);
                    // The callback is handed to the submitted DispatchCallable instead of being
                    // invoked here.
                    CallRegistry.submit(CallRegistry.INSTANCE, null, session, new DispatchCallable(permitMap, 17, session), null, null,
                            new StorageReadTask(session, 3), 112);
                } else {
                    permitMap.invoke(Boolean.TRUE);
                }
                return Unit.INSTANCE;
            }
            default: {
                CallSession session = this.call;
                UnaryFunction permitMap = (UnaryFunction) upstreamResult;
                // A failed gate answers FINISHED. The session must be foreground, open, not hung
                // up, not started, with pending calls queued, with no unreleased remote state or
                // negotiation, and with no held scope name. Another start in progress, through
                // pendingCount or pendingStart, answers RETRY instead.
                if (CallRegistry.foregroundSession == session && !session.closed && !session.hungUp && !session.started
                        && !CallRegistry.pendingCalls.isEmpty()) {
                    if (session.remoteState == null || session.remoteState.released) {
                        if (session.negotiation == null || session.negotiation.released) {
                            boolean held;
                            synchronized (session.store.stateLock) {
                                held = session.store.heldScopeName != null;
                            }
                            if (!held) {
                                if (CallRegistry.pendingCount == 0 && CallRegistry.pendingStart == null) {
                                    DelegateHolder cooldownHolder = session.lock;
                                    long checkTime = SystemClock.elapsedRealtime();
                                    // target holds the recorded time as a Long. With 50000
                                    // recorded and now 55000 the answer is RETRY; at now 61000, or
                                    // at a now earlier than the recorded time, the value is
                                    // cleared and the start goes ahead.
                                    Long retryUntil = (Long) cooldownHolder.target;
                                    if (retryUntil != null) {
                                        long lastAttempt = retryUntil;
                                        // within 10 seconds of the recorded time the caller is told to retry
                                        if (checkTime >= lastAttempt && checkTime - lastAttempt < 10000L) {
                                            permitMap.invoke(RetryState.RETRY);
                                            return Unit.INSTANCE;
                                        }
                                        cooldownHolder.target = null;
                                    }
                                    CallInfo logEvent = new CallInfo(3);
                                    // The new CallInfo is stored as session.timeout before
                                    // submitting, so a failed submit has to undo both: cancel it
                                    // and clear the field.
                                    session.timeout = logEvent;
                                    boolean videoRequested = session.videoRequested;
                                    try {
                                        CallRegistry.submit(CallRegistry.INSTANCE, null, session, new DispatchCallable(logEvent, 16, session),
                                                new CallWakeHandler(1, session, permitMap, videoRequested), null,
                                                new LazyResultSupplier(videoRequested, session, logEvent, 0), 100);
                                    } catch (Exception failure) {
                                        logEvent.cancel();
                                        session.timeout = null;
                                        // Submission errors are reported to the callback as a
                                        // converted result instead of propagating.
                                        permitMap.invoke(CallRegistry.toResult(failure));
                                    }
                                } else {
                                    permitMap.invoke(RetryState.RETRY);
                                }
                            } else {
                                permitMap.invoke(RetryState.FINISHED);
                            }
                        } else {
                            permitMap.invoke(RetryState.FINISHED);
                        }
                    } else {
                        permitMap.invoke(RetryState.FINISHED);
                    }
                } else {
                    permitMap.invoke(RetryState.FINISHED);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
